/*
 * Vector-backed first-in first-out message queue; getMessage takes index zero and throws
 * NoSuchElementException when empty, so callers check empty() first.
 */
package structures;

import java.util.Vector;

import messages.Message;

public class MessageQueue extends Vector{

  public void putMessage(Message message){
    addElement(message);
  }

  public Message getMessage(){
    Message msg = (Message)firstElement();
    removeElementAt(0);
    return msg;
  }

  public boolean empty(){
    return isEmpty();
  }
}
