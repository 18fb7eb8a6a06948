/*
 * Tracks the users of one session of a given application type: a master held in masterUID and
 * masterName, and the other users in parallel UID and name Vectors. A masterUID of 0 means no
 * master, and master() moves a user from the ordinary list into that slot.
 */
package structures;

import java.util.Vector;

public class DemonSession {
	int SID;
	int AT;
	int masterUID;
	String masterName;

	public DemonSession(int sid,int at) {
		SID=sid;
		AT=at;
		masterUID=0;
	}

	private Vector UIDVector=new Vector();
	private Vector NameVector=new Vector();

	public int getType() {
		return AT;
	}

	// makes the given user master; the previous master, if any, becomes an ordinary user
	public void master(int uid, String name) {
		Integer old=new Integer(masterUID);
		Integer uidObject=new Integer(uid);
		String oldn=masterName;
		// Only a user already in the ordinary list can become master; they are taken out of it,
		// and a non-zero previous master is appended back as an ordinary user.
		int pos=UIDVector.indexOf(uidObject);
		if(pos!=-1) {
			masterUID=uidObject;
			masterName=new String(name);
			UIDVector.removeElementAt(pos);
			NameVector.removeElementAt(pos);
			if(old.intValue()!=0) {
				UIDVector.addElement(old);
				NameVector.addElement(oldn);
			}
		} else {
			System.out.println("Session control: wrong UID, user does not exist");
		}
	}
	
	public void addUser(int uid, String name) {
		String userName=new String(name);
		Integer uidObject=new Integer(uid);
			UIDVector.addElement(uidObject);
			NameVector.addElement(userName);
	}
	
	public void removeUser(int uid) {
		Integer uidObject=new Integer(uid);
		// Removing the master empties the whole session, dropping every ordinary user too; an
		// unknown UID is ignored.
		if(uid==masterUID) {
			UIDVector=new Vector();
			NameVector=new Vector();
			masterUID=0;
			masterName=null;
		}else {
			int pos=UIDVector.indexOf(uidObject);
			if(pos!=-1) {
				UIDVector.removeElementAt(pos);
				NameVector.removeElementAt(pos);
			}
		}		
	}
	
	public boolean userInSession(int uid) {
		Integer uidi=new Integer(uid);
		boolean inSess;
		if(uid==masterUID) {
			inSess=true;
		} else if(UIDVector.indexOf(uidi)!=-1) {
			inSess=true;
		} else {
			inSess=false;
		}
		return inSess;
	}

	public void list() {
		System.out.println("******************************");
		System.out.println("Session "+SID);
		System.out.println("Application type "+AT);
		if(masterUID!=0) {
			System.out.println(" UID "+masterUID+" name "+masterName+" master");
		}
		for(int i=0;i<UIDVector.size();i++) {
			Integer u=(Integer)UIDVector.elementAt(i);
			String n=(String)NameVector.elementAt(i);
			System.out.println(" UID "+u+" name "+n);
		}		
	}
}
