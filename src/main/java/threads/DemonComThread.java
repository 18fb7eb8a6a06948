package threads;

import java.util.Vector;

import messages.Message;

import structures.MessageQueue;

/*
  Cos jak ComThread, ale bez tabeli sesji:
  wiadomosci pobrane z kolejki sa odrzucane
 */

public class DemonComThread extends Thread {

    /* vector trzymajacy wątki wyjściowe */
    private Vector out;
    private Vector UIDVector; 
    /* kolejka z wiadomościami do wysłania */
    private MessageQueue q;

    public DemonComThread() {
	out = new Vector();
	UIDVector = new Vector();
	q = new MessageQueue();
    }

    public void run() {
	System.out.println("ComThread: Commutation thread started");
	while(true) {
	    /* jak czeka to pozwala innym dodawać wiadomości */
	    if(q.empty())
		waitForMsg();
	    /* pobiera wiadomość z kolejki */
	    else {
		System.out.println("ComThread: ComThread getting message from queue");
		q.getMessage();
	    }
	}
    }
    
    public synchronized void addThread(ThreadOut tout, int ID) {
	Integer I = new Integer(ID);
	if(UIDVector.contains(I)) {
	    System.out.println("ComThread: user " + ID +
			       " already registered");
	    return;
	}
	UIDVector.addElement(I);
	out.addElement(tout);
	System.out.println("ComThread: TOut registered in ComThread, " +
			   "current number of threads " + 
			   out.size());
    }
    
    public synchronized void removeThread(ThreadOut tout) {
	int pos = out.indexOf(tout);
	if(pos != -1) {
	    out.removeElementAt(pos);
	    UIDVector.removeElementAt(pos);
	    System.out.println("ComThread: TOut removed from ComThread, " +
			   "current number of threads " + 
			   out.size());
	}
	else
	    System.out.println("ComThread: thread tout does not exist, " +
			       "cannot remove");
    }
    
    public synchronized ThreadOut getThread(int ID) {
	Integer I = new Integer(ID);
	ThreadOut tout = null;
	int pos = UIDVector.indexOf(I);
	if(pos != -1)
	    tout = (ThreadOut)out.elementAt(pos);
	else
	    System.out.println("ComThread: user " + ID +
			       " not registered ");
	return tout;
    }
    
    /* dostajemy nowa wiadomosc */
    public synchronized void putMessage(Message m) {
	System.out.println("ComThread: Message received by commutation thread");
	q.putMessage(m);
    }
    
    private synchronized void waitForMsg() {
	try {
	    /* a message put before the lock was taken needs no wake */
	    if(q.empty())
		wait();
	} catch(Exception e) {
	    System.out.println("Err: " + e);
	    System.exit(1);
	}
    }
    
    public synchronized void wake() {
	notify();
    }
    
}
