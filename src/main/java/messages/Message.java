package messages;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Message{
  protected int type=17;

  Message(){
  }

  abstract void send(DataOutputStream out) throws IOException;

  public int getType(){
    return type;
  }
}
