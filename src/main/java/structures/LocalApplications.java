package structures;

import consts.Const;

import java.util.Vector;

import messages.AppEventMessage;
import messages.EventMessage;

public class LocalApplications{

  private Vector AIDVector;
  private Vector HandleVector;

  public LocalApplications(){
    AIDVector = new Vector();
    HandleVector = new Vector();
   
  }

  public synchronized void addApplication(Handle handle, int aid){
    if(handle == null){
      System.out.println("LocalApplications: handle parameter invalid, cannot add");
      return;
    }
    Integer aidObject = new Integer(aid);

    if(AIDVector.indexOf(aidObject) == -1){ // app not started
      AIDVector.addElement(aidObject);
      HandleVector.addElement(handle);
      return;
    }
    else{// application already added
      System.out.println("LocalAppliations: application already added, cannot add");
      return;
    }
  }  

  public synchronized void removeApplication(int aid){
    Integer aidObject = new Integer(aid);
    int index = AIDVector.indexOf(aidObject);
    if(index != -1){ // elem in vector
      AIDVector.removeElementAt(index);
      HandleVector.removeElementAt(index);
      return;
    }
    else{ // elem not in vector
      System.out.println("LocalApplications: application "+aid+" does not exist, cannot remove");
      return;
    }
  }

  public synchronized boolean appInSession(int aid){
    Integer aidObject = new Integer(aid);
    boolean retVal;
    if(AIDVector.indexOf(aidObject) != -1){// in vector
      retVal = true;
    }
    else{
      retVal = false;
    }
    return retVal;
  }

  /**
   * Sends message msg to specified application aid
   */
  public synchronized void send(int aid, AppEventMessage msg){

    Integer aidObject = new Integer(aid);
    int index = AIDVector.indexOf(aidObject);
    if(index != -1){ // elem in vector
      Handle handle= (Handle)HandleVector.elementAt(index);
      handle.send(msg);
      return;
    }
    else{ // elem not in vector
      System.out.println("LocalApplications: application "+aid+" does not exist, cannot send ");
      return;
    }
  }

  /**
   * Sends an EVENT message to the specified system application in proper format defined inside
   * this function
   */
  public synchronized void send(EventMessage msg){

    int aid = msg.getAID();
    byte[] data = msg.getData();
    Integer aidObject = new Integer(aid);

    int index = AIDVector.indexOf(aidObject);
    if(index != -1){ // elem in vector
      Handle handle = (Handle)HandleVector.elementAt(index);
      AppEventMessage appEventMsg = new AppEventMessage(Const.DATA, data);
      handle.send(appEventMsg);
      return;
    }
    else{ // elem not in vector
      System.out.println("LocalApplications: application "+aid+" does not exist, cannot send ");
      return;
    }
  }

  /**
   * Sends a FINISH messages to proper process and makes all necessary cleanup
   */
  public synchronized void finish(int aid){
    Integer aidObject = new Integer(aid);

    int index = AIDVector.indexOf(aidObject);
    if(index != -1){ // elem in vector
      Handle handle = (Handle)HandleVector.elementAt(index);
      handle.finish();

      removeApplication(aid);

      System.out.println("LocalApplication: application "+aidObject+" finished");
      return;
    }
    else{// elem not in vector
      System.out.println("LocalApplications: application "+aidObject+" does not exist, cannot finish");
      return;
    }
  }

  /**
   * Sends a FINISH messages to all proper processes and makes all necessary cleanup
   */
  public synchronized void finishAll(){
    int size = HandleVector.size();   
    
         
    for(int i=0; i<size; i++){
      Handle handle = (Handle)HandleVector.elementAt(i);
      handle.finish();        
    }

    HandleVector.removeAllElements();
    AIDVector.removeAllElements();
  }

  public void list(){
    for(int i=0; i<AIDVector.size(); i++){
      Integer aidObject = (Integer)AIDVector.elementAt(i);      
      System.out.println("AID "+aidObject.intValue());
    }
  }
}
