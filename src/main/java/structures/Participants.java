/*
 * Tracks which users are currently logged in and from which host, keeping two vectors whose
 * entries pair up by index. Adding, deleting and lookups all go through the uid's position in
 * UIDVector, and that same index is then used on HostVector, so both vectors must always be
 * changed together.
 */
package structures;

import java.util.Vector;

public class Participants{
  // UIDVector and HostVector have corresponding element (index)
  private Vector UIDVector;
  private Vector HostVector;

  public Participants(){
    UIDVector = new Vector();
    HostVector = new Vector();
  }
  
  /**
   * A uid already present is refused with a message, so each uid appears at most once and keeps
   * its first host.
   */
  public void addParticipant(int uid, String host){
    
    Integer uidObject = new Integer(uid);
    int index = UIDVector.indexOf(uidObject);
    if(index==-1){          
      UIDVector.addElement(uidObject);
      HostVector.addElement(host);
    }
    else
      System.out.println("Participants: user "+uid+" already logged in from host "+
			 HostVector.elementAt(index)+" , cannot add");
  }

  /**
   * Removing at the same index from both vectors keeps the uid-to-host pairing aligned.
   */
  public void deleteParticipant(int uid){
    Integer uidObject = new Integer(uid);
    int index = UIDVector.indexOf(uidObject);
    if(index== -1)
      System.out.println("Participants: user "+uid+" is not logged in, cannot remove");
    else{
      UIDVector.removeElementAt(index);
      HostVector.removeElementAt(index);
    }
  }

  /**
   * Returns null for a uid that is not logged in, so callers must check before using the host.
   */
  public String getHost(int uid){
    Integer uidObject = new Integer(uid);
    int index = UIDVector.indexOf(uidObject);
    String host;
    if(index != -1)
      host = (String)HostVector.elementAt(index); 
    else{
      System.out.println("Participants: user "+uid+" is not logged in, cannot get host");
      host = null;
    }
    return host;
  }

  /**
   * Hands out the internal vector itself, so a caller that modifies it unpairs it from HostVector.
   */
  public Vector getUsers(){
    return UIDVector;
  }
    

  public boolean isLoggedIn(int uid){
    Integer uidObject = new Integer(uid);
    return UIDVector.contains(uidObject);
  }

  public void list(){    
    System.out.println("Participants ****************");
    for(int i=0; i<UIDVector.size();i++){
      Integer uidObject = (Integer)UIDVector.elementAt(i);
      String host = (String)HostVector.elementAt(i);
      System.out.println("User "+uidObject+" host "+host);
    }
  }

}
