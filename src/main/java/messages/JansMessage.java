/*
 * Carries an answer for AT, SID and UID as a JANS message. After the type, the fields go on the
 * wire as AT, SID, UID, answer, the same order as the public constructor's arguments and the
 * stream constructor's reads. The stream constructor expects Net.receive to have consumed the
 * type, and send prints each field.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JansMessage extends Message{
  private int UID;
  private int SID;
  private int AT;
  private int answer;

  public JansMessage(int at, int sid, int uid, int ans){
    AT=at;
    SID=sid;
    UID=uid;
    answer=ans;
    type=Const.JANS;
  }

  JansMessage(DataInputStream in) throws IOException{
    AT = in.readInt();
    SID = in.readInt();
    UID = in.readInt();
    answer = in.readInt();
    type=Const.JANS;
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
  public int getAT(){
      return AT;
  }
  public int getAnswer(){
      return answer;
  }

}
