/*
 * Carries an answer for AT, SID and a pair of UIDs as a RANS message. After the type, the wire
 * order is AT, localUID, remoteUID, SID, answer, the same as the constructor's arguments. The
 * stream constructor reads them in that order once Net.receive has taken the type, and send echoes
 * each field.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RansMessage extends Message{
  private int AT;
  private int localUID;
  private int remoteUID;
  private int SID;
  private int answer;

  public RansMessage(int at,int localUID,int remoteUID, int sid,int ans){
    AT=at;
    // this. is needed because the parameters shadow the fields of the same name.
    this.localUID=localUID;
    this.remoteUID=remoteUID;
    SID=sid;
    answer=ans;
    type=Const.RANS;
  }

  RansMessage(DataInputStream in) throws IOException{
	AT=in.readInt();
    localUID = in.readInt();
	remoteUID = in.readInt();
    SID = in.readInt();
    answer = in.readInt();
    type=Const.RANS;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
    System.out.println("Sending localUID "+ localUID);
    out.writeInt(localUID);
    System.out.println("Sending remoteUID "+ remoteUID);
    out.writeInt(remoteUID);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    System.out.println("Sending answer "+ answer);
    out.writeInt(answer);
    out.flush();
  }

  public int getRemoteUID(){
      return remoteUID;
  }
  public int getLocalUID(){
      return localUID;
  }
  public int getAT(){
      return AT;
  }
  public int getSID(){
      return SID;
  }
  public int getAnswer(){
      return answer;
  }
}
