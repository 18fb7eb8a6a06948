/*
 * Carries PARAM, SID, AT, UID and a name string as a SUPD message. After the type they are written
 * in exactly that order, matching the constructor's arguments even though the constructor body
 * assigns them in another order. The stream constructor reads the same sequence after Net.receive
 * has taken the type.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SupdMessage extends Message{
  private int PARAM;
  private int SID;
  private int AT;
  private int UID;
  private String name;

  public SupdMessage(int param,int sid,int at, int uid, String n){
    PARAM=param;
    UID=uid;
    AT=at;
    SID=sid;
    name= new String(n);
    type=Const.SUPD;
  }

  SupdMessage(DataInputStream in) throws IOException{
    PARAM = in.readInt();
    SID = in.readInt();
    AT = in.readInt();
    UID = in.readInt();
    name = in.readUTF();
    type=Const.SUPD;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending PARAM "+ PARAM);
    out.writeInt(PARAM);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
    System.out.println("Sending UID "+ UID);
    out.writeInt(UID);
    System.out.println("Sending name "+ name);
    // writeUTF prefixes a two-byte length, so a name whose modified UTF-8 form exceeds 65535 bytes
    // throws.
    out.writeUTF(name);
    out.flush();
  }

  public int getUID(){
      return UID;
  }
  public int getSID(){
      return SID;
  }
  public int getPARAM(){
      return PARAM;
  }
  public int getAT(){
      return AT;
  }
  public String getName(){
      return new String(name);
  }
}
