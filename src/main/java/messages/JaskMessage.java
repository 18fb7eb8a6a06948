/*
 * Carries AT, SID and UID as a JASK message, written after the type in that order, matching the
 * constructor arguments. The stream constructor reads the three ints and expects Net.receive to
 * have taken the type; send echoes each field.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JaskMessage extends Message{
  private int UID;
  private int SID;
  private int AT;

  public JaskMessage(int at, int sid, int uid){
    AT=at;
    SID=sid;
    UID=uid;
    type=Const.JASK;
  }

  JaskMessage(DataInputStream in) throws IOException{
    AT = in.readInt();
    SID = in.readInt();
    UID = in.readInt();
    type=Const.JASK;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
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
  public int getAT(){
      return AT;
  }

}
