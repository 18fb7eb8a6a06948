/*
 * Carries a username and password as a LOGIN message, written after the type as two writeUTF
 * strings. The stream constructor reads them back once Net.receive has taken the type, and the
 * getters return copies.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LoginMessage extends Message{
  private String username;
  private String passwd;

  public LoginMessage(String username,String passwd){
    this.username=new String(username);
    this.passwd=new String(passwd);
    type=Const.LOGIN;
  }

  LoginMessage(DataInputStream in) throws IOException{
    username = in.readUTF();
    passwd = in.readUTF();
    type=Const.LOGIN;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending username "+ username);
    out.writeUTF(username);
    // Only asterisks are printed for the password, while its actual value still goes on the wire.
    System.out.println("Sending passwd ****");
    out.writeUTF(passwd);
    out.flush();
  }

  public String getUsername(){
      return new String(username);
  }
  public String getPasswd(){
      return new String(passwd);
  }

}
