package messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MasterMessage extends Message{
  private int SID;

  public MasterMessage(int sid){
    SID=sid;
    type=8;
  }

  MasterMessage(DataInputStream in) throws IOException{
    SID = in.readInt();
    type=8;
  }

  void send(DataOutputStream out) throws IOException{
    out.writeInt((int)type);
    out.writeInt(SID);
    out.flush();
  }

  public int getSID(){
      return SID;
  }
}
