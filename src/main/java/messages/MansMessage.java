/*
 * Carries an answer for SID and UID as a MANS message. The constructor arguments, send and the
 * stream constructor all use the order SID, UID, answer after the type. Net.receive consumes the
 * type before the stream constructor runs, and send echoes each field.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MansMessage extends Message{
  private int UID;
  private int SID;
  private int answer;

  public MansMessage(int sid,int uid,int ans){
    SID=sid;
    UID=uid;
    answer=ans;
    type=Const.MANS;
  }

  MansMessage(DataInputStream in) throws IOException{
    SID = in.readInt();
    UID = in.readInt();
    answer = in.readInt();
    type=Const.MANS;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    System.out.println("Sending UID "+ UID);
    out.writeInt(UID);
    System.out.println("Sending answer "+ answer);
    out.writeInt(answer);
    out.flush();
  }

  public int getUID(){
      return UID;
  }
  public int getSID(){
      return SID;
  }
  public int getAnswer(){
      return answer;
  }
}
