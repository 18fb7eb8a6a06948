/*
 * Carries a command as AT, PARAM, AID and SID. send writes them after the type in that order, and
 * the stream constructor reads them back in the same order, expecting Net.receive to have consumed
 * the type already. Each field is echoed to the console on send.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CommandMessage extends Message{
  private int AT;
  private String PARAM;
  private int AID;
  private int SID;

  public CommandMessage(int at,String param,int aid, int sid){
    AT=at;
    SID=sid;
    PARAM= new String(param);
    AID=aid;
    type=Const.COMMAND;
  }

  CommandMessage(DataInputStream in) throws IOException{
    AT = in.readInt();
    PARAM = in.readUTF();
    AID = in.readInt();
    SID = in.readInt();
    type=Const.COMMAND;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AT "+ AT);
    out.writeInt(AT);
    System.out.println("Sending PARAM "+ PARAM);
    // writeUTF adds a two-byte length prefix, so a PARAM whose modified UTF-8 form exceeds 65535
    // bytes throws.
    out.writeUTF(PARAM);
    System.out.println("Sending AID "+ AID);
    out.writeInt(AID);
    System.out.println("Sending SID "+ SID);
    out.writeInt(SID);
    out.flush();
  }
  public int getAT(){
      return AT;
  }
  public int getSID(){
      return SID;
  }
  public String getPARAM(){
      return new String(PARAM);
  }
  public int getAID(){
      return AID;
  }
}
