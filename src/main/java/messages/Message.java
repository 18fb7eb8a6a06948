/*
 * Base for the message classes; it holds the type, which stays UNDEFINED until a subclass sets it,
 * and declares the package-private send each subclass implements.
 */
package messages;

import consts.Const;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Message{
  protected int type=Const.UNDEFINED;

  Message(){
  }

  abstract void send(DataOutputStream out) throws IOException;

  public int getType(){
    return type;
  }
}
