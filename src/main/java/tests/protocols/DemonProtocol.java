/*
 * Test-side protocol handler that plays the daemon end of the exchange. Each handle method casts
 * the incoming Message to its concrete type, reads its fields and prints them; RASK, MASK and JASK
 * requests are answered at once with an affirmative reply queued on the ThreadOut, which is then
 * woken. The user's own uid is learned from LOGACC, and SUPD updates keep the DemonSessionTable
 * current; that table is replaced by an empty one on every LOGACC and on logout. sendJOIN reads
 * the table to pick the application type.
 */
package tests.protocols;

import consts.Const;

import messages.CommandMessage;
import messages.EventMessage;
import messages.JansMessage;
import messages.JaskMessage;
import messages.JoinMessage;
import messages.LogaccMessage;
import messages.LogoutMessage;
import messages.MansMessage;
import messages.MaskMessage;
import messages.Message;
import messages.RansMessage;
import messages.RaskMessage;
import messages.SupdMessage;

import protocols.Protocol;

import structures.DemonSessionTable;

import threads.ThreadOut;

public class DemonProtocol extends Protocol{
  protected ThreadOut out;
  /**
   * Static, so one counter numbers EVENT messages across all instances.
   */
  static int eventCount;
  /**
   * Zero until an accepting LOGACC arrives; it is sent as the local side's uid in RANS replies and
   * in LOGOUT.
   */
  int UID;
  public DemonSessionTable dst;

  public DemonProtocol(ThreadOut o){
    out = o;
    dst = new DemonSessionTable();
    UID = 0;
  }

  // only reports the received COMMAND message
  public void handleCOMMAND(Message msg){
    String param;
    int sid;
    int at;
    int aid;
    CommandMessage tmpMsg = (CommandMessage)msg;
    at = tmpMsg.getAT();    
    param = tmpMsg.getPARAM();
    aid = tmpMsg.getAID();
    sid = tmpMsg.getSID();

    System.out.println("DEMON: COMMAND message received");
    System.out.println("DEMON: Running application type "+at+" with params "+param+" with number "+aid+" in session "+sid);
    return;
  }

  // application responded with EVENT message
  public void handleEVENT(Message msg){
    int app;
    int len;

    byte[] data;
    EventMessage tmpMsg = (EventMessage)msg;  

    data = tmpMsg.getData();
    app = tmpMsg.getAID();
    len = tmpMsg.getLen();

    System.out.println("DEMON: EVENT message received");
    System.out.println("DEMON: "+eventCount+" app "+app+" data ");
    // Prints the first len bytes as decimal numbers with no separator; len must not exceed the
    // array length or indexing throws.
    for(int k=0; k<len; k++){
      System.out.print(data[k]);
    }
    System.out.println("");
    ++eventCount;
    return;
  }

  // answers a RASK request with a RANS reply
  public void handleRASK(Message msg){
    int sessionNumber;
    int uid;
    int at;
    RansMessage reply;
    RaskMessage tmpMsg = (RaskMessage)msg;
      
    uid = tmpMsg.getLocalUID();
    sessionNumber = tmpMsg.getSID();
    at = tmpMsg.getAT();

    // The reply echoes the requester's uid, type and session, adds this side's UID and always
    // answers YES.
    reply = new RansMessage(at, uid, UID, sessionNumber, Const.YES);
     
    // The reply is queued before the output thread is woken, so it is already present when that
    // thread runs.
    out.putMessage(reply);
    out.wake();
    return;
  }

  // updates the session table from a SUPD message
  public void handleSUPD(Message msg){
    int paramValue;
    int sid;
    int at;
    int uid;
    String name;

    SupdMessage tmpMsg = (SupdMessage)msg;
    paramValue = tmpMsg.getPARAM();
    sid = tmpMsg.getSID();
    uid = tmpMsg.getUID();
    at = tmpMsg.getAT();
    name = tmpMsg.getName();

    System.out.println("DEMON: SUPD message received");
    System.out.println("DEMON: SID"+sid+" AT "+at+" UID "+uid+" param "+paramValue);

    switch(paramValue){
    case Const.ADDUPDATE: // JOINED
      dst.addUser(sid, at, uid, name); 
      break;
    case Const.REMOVEUPDATE: // LEFT
      // A uid of 0 stands for the whole session, so the session is dropped rather than a single
      // user.
      if(uid ==0)
	dst.removeSession(sid);
      else
	dst.removeUser(sid, uid);
      break;

    case Const.MASTERUPDATE: // MASTER
      dst.master(sid, uid, name);	
      break;
    case Const.LOGINUPDATE: // logged in
        System.out.println("DEMON: user "+uid+" name "+name+" logged in");
      break;
    case Const.LOGOUTUPDATE: // logged out
      System.out.println("DEMON: user "+uid+" name "+name+" logged out");
      break;
    default:
      System.out.println("DEMON: param "+paramValue+" not implemented yet");
      break;
    }
    return;
  }

  // answers a MASK request with a MANS reply
  public void handleMASK(Message msg){
    int sid;
    int uid;
    MaskMessage tmpMsg = (MaskMessage)msg;

    sid = tmpMsg.getSID();
    uid = tmpMsg.getUID();

    MansMessage reply = new MansMessage(sid, uid, Const.YES);
    out.putMessage(reply);
    out.wake();
    return;
  }

  public void handleLOGACC(Message msg){
    int uid;
    String privileges;
    LogaccMessage tmpMsg = (LogaccMessage)msg;

    uid = tmpMsg.getUID();
    // The table is replaced on every LOGACC, accepted or refused, so session state from an earlier
    // login is discarded.
    dst = new DemonSessionTable();
    privileges = tmpMsg.getPrivileges();

    System.out.println("DEMON: LOGACC message received");
    // A uid of 0 is how refusal is signalled; only a nonzero uid is kept as UID.
    if(uid!=0){
      System.out.println("DEMON: user accepted witch number "+uid+" privileges "+privileges);
      UID = uid;
    }
    else
      System.out.println("DEMON: access refused");
    return;
  }

  // answers a JASK request with a JANS reply
  public void handleJASK(Message msg){
    int sid;
    int canAT;
    int uid;
    JaskMessage tmpMsg = (JaskMessage)msg;

    uid = tmpMsg.getUID();
    sid = tmpMsg.getSID();
    canAT = tmpMsg.getAT();

    // Always agrees to the join, echoing the requested type, session and uid.
    JansMessage reply = new JansMessage(canAT, sid, uid, Const.YES);

    out.putMessage(reply);
    out.wake();
    return;
  }

  /**
   * Uses the type the table records for the session; if it has none (UNDEFINED), defaultType is
   * sent, e.g. an unknown sid with defaultType 2 sends JOIN with type 2.
   */
  public void sendJOIN(int sid, int defaultType){
    int at;

    at = dst.getType(sid);
    if(at == Const.UNDEFINED)
      at = defaultType;

    JoinMessage msg = new JoinMessage(at, sid);
    out.putMessage(msg);
    out.wake();
  }   

  public void sendFINISH(){
  }   

  public void sendEVENT(){

  }

  public void sendRJOIN(){
  }
  public void sendRANS(){

  }
  public void sendMASTER(){

  }
  public void sendMANS(){

  }

  public void sendLOGIN(){
  }

  public void sendLOGOUT(){
    // The logout carries the current UID, and the table is cleared before the message is queued.
    LogoutMessage msg = new LogoutMessage(UID);
    dst = new DemonSessionTable();
    out.putMessage(msg);
    out.wake();
  }

}
