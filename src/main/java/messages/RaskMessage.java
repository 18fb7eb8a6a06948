/*
 * Carries AT, SID and localUID as a RASK message, written after the type in that order, matching
 * the constructor's arguments. The stream constructor reads the three ints after Net.receive has
 * taken the type, and send echoes each field.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RaskMessage extends Message{
  private int AT;
  private int SID;
  private int localUID;

  public RaskMessage(int at, int sid, int lUID){
    AT=at;
    SID=sid;
    localUID = lUID;
    type=Const.RASK;
  }

  RaskMessage(DataInputStream in) throws IOException{
    AT = in.readInt();
    SID = in.readInt();
    localUID = in.readInt();
    type=Const.RASK;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    System.out.println("Sending localUID "+ localUID);
    out.writeInt(localUID);
    out.flush();
  }

  public int getAT(){
      return AT;
  }
  public int getSID(){
      return SID;
  }
  public int getLocalUID(){
      return localUID;
  }
}
