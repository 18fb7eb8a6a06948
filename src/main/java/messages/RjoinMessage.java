/*
 * Carries AT, SID and remoteUID as an RJOIN message, written after the type in that order,
 * matching the constructor's arguments. The stream constructor reads the three ints once
 * Net.receive has taken the type, and send echoes each field to the console.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RjoinMessage extends Message{
  private int AT;
  private int SID;
  private int remoteUID;

  public RjoinMessage(int at, int sid, int rUID){
    AT=at;
    SID=sid;
    remoteUID = rUID;
    type=Const.RJOIN;
  }

  RjoinMessage(DataInputStream in) throws IOException{
    AT = in.readInt();
    SID = in.readInt();
    remoteUID = in.readInt();
    type=Const.RJOIN;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    System.out.println("Sending remoteUID "+ remoteUID);
    out.writeInt(remoteUID);
    out.flush();
  }

  public int getAT(){
      return AT;
  }
  public int getSID(){
      return SID;
  }
  public int getRemoteUID(){
      return remoteUID;
  }
}
