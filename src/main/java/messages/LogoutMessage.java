/*
 * Carries one UID as a LOGOUT message, written as type then UID with no console output. The stream
 * constructor reads only the UID.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LogoutMessage extends Message{
  private int UID;

  public LogoutMessage(int uid){
    UID=uid;
    type=Const.LOGOUT;
  }

  LogoutMessage(DataInputStream in) throws IOException{
	UID = in.readInt();
    type=Const.LOGOUT;
  }

  void send(DataOutputStream out) throws IOException{
    out.writeInt(type);
    out.writeInt(UID);
    out.flush();
  }

  public int getUID(){
      return UID;
  }
}
