/*
 * Carries a single AID as a FINISH message, sent as type then AID with each echoed to the console.
 * The stream constructor reads only the AID.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FinishMessage extends Message{
  private int AID;

  public FinishMessage(int aid){
    AID=aid;
    type=Const.FINISH;
  }

  FinishMessage(DataInputStream in) throws IOException{
    AID = in.readInt();
    type=Const.FINISH;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt(type);
    System.out.println("Sending AID "+ AID);
    out.writeInt(AID);
    out.flush();
  }
  public int getAID(){
      return AID;
  }
}
