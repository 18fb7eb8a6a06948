/*
 * Carries one SID as a MASTER message, written as type then SID with no console output. The stream
 * constructor reads only the SID.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MasterMessage extends Message{
  private int SID;

  public MasterMessage(int sid){
    SID=sid;
    type=Const.MASTER;
  }

  MasterMessage(DataInputStream in) throws IOException{
    SID = in.readInt();
    type=Const.MASTER;
  }

  void send(DataOutputStream out) throws IOException{
    out.writeInt(type);
    out.writeInt(SID);
    out.flush();
  }

  public int getSID(){
      return SID;
  }
}
