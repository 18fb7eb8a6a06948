/*
 * Holds the members of one communication session as parallel Vectors of AIDs and their ThreadOut
 * senders, and fans each incoming event out to every member except its sender. ComSessionTable
 * creates one per session and calls these methods on it.
 */
package structures;

import java.util.Vector;

import messages.EventMessage;
import messages.Message;

import threads.ThreadOut;

public class ComSession {
	private Vector AIDVector=new Vector();
	private Vector ThreadVector=new Vector();

	public void addApplication(ThreadOut thread,int AID) {
		if(thread==null) {
			System.out.println("ComSession: thread parameter invalid, cannot add");
		} else {
			Integer app=new Integer(AID);
			// An AID may join once; a repeat is logged and ignored, and a null thread is rejected
			// before any change.
			if(AIDVector.indexOf(app)==-1) {
				AIDVector.addElement(app);
				ThreadVector.addElement(thread);
			} else {
				System.out.println("ComSession: application already in session, cannot add");
			}
		}
	}

	public synchronized void removeApplication(int AID) {
		Integer app=new Integer(AID);
		int pos=AIDVector.indexOf(app);
		if(pos!=-1) {
			AIDVector.removeElementAt(pos);
			ThreadVector.removeElementAt(pos);
		} else {
			System.out.println("ComSession: application "+AID+" does not exist, cannot remove");
		}
	}

	public synchronized boolean appInSession(int AID) {
		Integer app=new Integer(AID);
		boolean b;
		if(AIDVector.indexOf(app)!=-1) {
			b=true;
		} else {
			b=false;
		}
		return b;
	}

	// forwards the message to every other application of the session
	public synchronized void send(Message msg) {
		EventMessage aem=(EventMessage)msg;
		byte[] msgbuf=aem.getData();
		int AID=aem.getAID();

		for(int i=0;i<ThreadVector.size();i++) {
			if(((Integer)AIDVector.elementAt(i)).intValue()!=AID) {
				// Each recipient gets its own EventMessage addressed with its AID but built on the
				// same data array, and its thread is woken right after the message is queued.
				EventMessage m=new EventMessage((Integer)AIDVector.elementAt(i),msgbuf);
				((ThreadOut)ThreadVector.elementAt(i)).putMessage(m);
				((ThreadOut)ThreadVector.elementAt(i)).wake();
			}
		}
	}

	public void list() {
		for(int i=0;i<AIDVector.size();i++) {
			Integer a=(Integer)AIDVector.elementAt(i);
			System.out.println("AID "+a.intValue());
		}
	}
}
