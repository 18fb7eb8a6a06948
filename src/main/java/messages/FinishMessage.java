package messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FinishMessage extends Message{
  private int AID;

  public FinishMessage(int aid){
    AID=aid;
    type=2;
  }

  FinishMessage(DataInputStream in) throws IOException{
    AID = in.readInt();
    type=2;
  }

  void send(DataOutputStream out) throws IOException{
    System.out.println("Sending type "+ type);
    out.writeInt((int)type);
    System.out.println("Sending AID "+ AID);
    out.writeInt(AID);
    out.flush();
  }
  public int getAID(){
      return AID;
  }
}
