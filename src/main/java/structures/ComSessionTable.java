/*
 * Maps session IDs to ComSession objects through parallel Vectors SIDVector and SessionVector,
 * where index i of each is the same session. A session must be added before applications can join
 * it; outgoing events are routed by finding the session that holds the sender's AID and letting it
 * forward to the other members.
 */
package structures;

import java.util.Vector;

import messages.EventMessage;
import messages.Message;

import threads.ThreadOut;

public class ComSessionTable {
	private Vector SIDVector=new Vector();
	private Vector SessionVector=new Vector();

	public void addSession(int SID) {
		ComSession s=new ComSession();
		Integer sess=new Integer(SID);
		// A duplicate SID is logged and ignored, so an existing session and its members are kept.
		if(SIDVector.indexOf(sess)==-1) {
			SessionVector.addElement(s);
			SIDVector.addElement(sess);
		} else {
			System.out.println("ComSessionTable: session "+sess+" already exist, cannot add");
		}
	}

	public void addApplication(int SID, ThreadOut thread,int AID) {
		Integer session=new Integer(SID);
		int pos=SIDVector.indexOf(session);
		if(pos!=-1) {
			System.out.println("ComSessionTable: application "+AID+"added to session "+SID);
			((ComSession)SessionVector.elementAt(pos)).addApplication(thread,AID);
		} else {
			System.out.println("ComSessionTable: session "+SID+" does not exist, cannot add");
		}
	}

	// returns the index of the session containing the application, or -1
	public int findSession(int AID) {
		int pos;
		boolean b=false;
		int i=0;
		// Sessions are searched in order and i is incremented after each check, so the match sits
		// at i-1: if the session at index 2 holds the AID, the loop ends with i at 3 and returns
		// 2.
		while((!b)&&(i<SIDVector.size())) {
			ComSession s=(ComSession)SessionVector.elementAt(i);
			b=s.appInSession(AID);
			i++;
		}
		if(b) pos=i-1;
		else pos=-1;
		return pos;
	}

	public void removeApplication(int AID) {
		int pos=findSession(AID);
		if(pos!=-1) {
			ComSession s=(ComSession)SessionVector.elementAt(pos);
			s.removeApplication(AID);
		} else {
			System.out.println("ComSessionTable: application "+AID+" does not exist, cannot remove");
		}
	}

	public void removeSession(int SID) {
		Integer session=new Integer(SID);
		int pos=SIDVector.indexOf(session);
		if(pos!=-1) {
			SessionVector.removeElementAt(pos);
			SIDVector.removeElementAt(pos);
		} else {
			System.out.println("ComSessionTable: sesion "+SID+" does not exist, cannot remove");
		}
	}

	public synchronized void putMessage(Message msg) {
		EventMessage aem=(EventMessage)msg;
		int AID=aem.getAID();
		System.out.println("ComSessionTable: message from application "+AID);
		// A sender not found in any session gets its message logged and discarded.
		int pos=findSession(AID);
		if(pos!=-1) {
			ComSession s=(ComSession)SessionVector.elementAt(pos);
			s.send(msg);
		} else {
			System.out.println("ComSessionTable: application "+AID+" does not exist, cannot put message");
		}
	}


	public void list() {
		System.out.println("Table of sessions:");
		for(int i=0;i<SIDVector.size();i++) {
			Integer a=(Integer)SIDVector.elementAt(i);
			System.out.println("Sesssion "+a+" *****************");
			ComSession s=(ComSession)SessionVector.elementAt(i);
			s.list();
		}
	}

}
