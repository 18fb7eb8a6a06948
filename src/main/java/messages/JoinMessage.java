/*
 * Carries AT and SID as a JOIN message. send writes type, AT and SID and echoes each, and the
 * stream constructor reads AT then SID once Net.receive has taken the type.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JoinMessage extends Message{
  private int AT;
  private int SID;

  public JoinMessage(int at, int sid){
    AT=at;
    SID=sid;
    type=Const.JOIN;
  }

  JoinMessage(DataInputStream in) throws IOException{
	AT = in.readInt();
    SID = in.readInt();
    type=Const.JOIN;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    out.flush();
  }

  public int getAT(){
      return AT;
  }
  public int getSID(){
      return SID;
  }
}
