/*
 * Maps session IDs to DemonSession objects through parallel Vectors, with each operation finding
 * the SID's index and delegating to the session stored at the same index. Adding a user to a
 * missing session creates it on the spot, while other operations on an unknown SID either log the
 * miss or do nothing, and lookups return false or Const.UNDEFINED.
 */
package structures;

import consts.Const;

import java.util.Vector;

public class DemonSessionTable {

	Vector SIDVector=new Vector();
	Vector SessionVector=new Vector();

	public boolean inSession(int sid, int uid) {
		boolean inses=false;
		Integer sess=new Integer(sid);
		int pos=SIDVector.indexOf(sess);

		// An unknown session gives false without consulting any DemonSession.
		if(pos!=-1) inses=((DemonSession)SessionVector.elementAt(pos)).userInSession(uid);
		return inses;
	}

	public void addSession(int sid,int at) {
		// No duplicate SID check is made here; since indexOf finds the first match, lookups use
		// the earliest session added with a given SID.
		DemonSession s=new DemonSession(sid,at);
		SessionVector.addElement(s);
		Integer sess=new Integer(sid);
		SIDVector.addElement(sess);
	
	}

	public void addUser(int sid, int at, int uid, String name) {
		Integer sess=new Integer(sid);
		int pos=SIDVector.indexOf(sess);
		if (pos==-1) {
			System.out.println("Session control: session "+sess+" does not exist");
			System.out.println("Session control: creating new session nr "+sess);
			addSession(sid,at);
			// After creating the session the index is looked up again so the new user goes into
			// that session.
			pos=SIDVector.indexOf(sess);
		}
		System.out.println("Session table: User "+uid+"added to session "+sess);
		((DemonSession)SessionVector.elementAt(pos)).addUser(uid,name);
	}

	public void removeUser(int sid, int uid) {
		Integer sess=new Integer(sid);
		int pos=SIDVector.indexOf(sess);
		if (pos!=-1)  {
			((DemonSession)SessionVector.elementAt(pos)).removeUser(uid);
			System.out.println("Session control:removing user "+uid+" from session "+sess);
		}
	}

	public void removeSession(int sid) {
		Integer sess=new Integer(sid);
		int pos=SIDVector.indexOf(sess);
		if (pos!=-1) {
			System.out.println("Session control:removing session "+sess);
			SessionVector.removeElementAt(pos);
			SIDVector.removeElementAt(pos);
		}
	}

	public int getType(int sid) {
		Integer sess=new Integer(sid);
		int pos=SIDVector.indexOf(sess);
		int type;
		if (pos!=-1) {
			type=((DemonSession)SessionVector.elementAt(pos)).getType();
		}else{
			type=Const.UNDEFINED;
		}
		return type;
	}

	public void master(int sid,int uid, String username) {
		Integer sess=new Integer(sid);
		int pos=SIDVector.indexOf(sess);
		if (pos!=-1){
			((DemonSession)SessionVector.elementAt(pos)).master(uid,username);
		}else{
			System.out.println("Session control: session "+sess+" does not exist");
		}
	}
	public void list() {
		System.out.println("");
		System.out.println("Table of sessions:");
		for(int i=0;i<SIDVector.size();i++) {
			DemonSession s=(DemonSession)SessionVector.elementAt(i);
			s.list();
		}
	}
}
