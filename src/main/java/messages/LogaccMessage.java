/*
 * Carries a username, UID and privileges string as a LOGACC message, written after the type in
 * that order with the strings as writeUTF fields. Strings are copied in and out, and unlike most
 * messages here, send prints nothing.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LogaccMessage extends Message{
  private String username;
  private int UID;
  private String privileges;

  public LogaccMessage(String username,int UID,String priv){
    // new String throws NullPointerException on a null argument, so both strings must be non-null.
    this.username=new String(username);
    this.UID=UID;
    this.privileges=new String(priv);
    type=Const.LOGACC;
  }

  LogaccMessage(DataInputStream in) throws IOException{
    username = in.readUTF();
    UID = in.readInt();
    privileges = in.readUTF();
    type=Const.LOGACC;
  }

  void send(DataOutputStream out) throws IOException{
    out.writeInt(type);
    out.writeUTF(username);
    out.writeInt(UID);
    out.writeUTF(privileges);
    out.flush();
  }

  public String getUsername(){
      return new String(username);
  }
  public int getUID(){
      return UID;
  }
  public String getPrivileges(){
      return new String(privileges);
  }
}
