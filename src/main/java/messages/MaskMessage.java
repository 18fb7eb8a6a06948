/*
 * Carries SID and UID as a MASK message. send writes type, SID and UID and echoes each, and the
 * stream constructor reads SID then UID after Net.receive has taken the type.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MaskMessage extends Message{
  private int UID;
  private int SID;

  public MaskMessage(int sid,int uid){
    SID=sid;
    UID=uid;
    type=Const.MASK;
  }

  MaskMessage(DataInputStream in) throws IOException{
	SID = in.readInt();
    UID = in.readInt();
    type=Const.MASK;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    System.out.println("Sending UID "+ UID);
    out.writeInt(UID);
    out.flush();
  }

  public int getUID(){
      return UID;
  }
  public int getSID(){
      return SID;
  }
}
