package messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LogoutMessage extends Message{
  private int UID;

  public LogoutMessage(int uid){
    UID=uid;
    type=13;
  }

  LogoutMessage(DataInputStream in) throws IOException{
	UID = in.readInt();
    type=13;
  }

  void send(DataOutputStream out) throws IOException{
    out.writeInt((int)type);
    out.writeInt(UID);
    out.flush();
  }

  public int getUID(){
      return UID;
  }
}
