/*
 * Records each session's application type and master UID in three parallel Vectors keyed by SID.
 * SID-based lookups find the SID's index, while the index-based getters let a caller walk every
 * session from 0 up to getSize().
 */
package structures;

import consts.Const;

import java.util.Vector;

public class DbSessions {

	private Vector ATVector=new Vector();
	private Vector SIDVector=new Vector();
	private Vector MasterVector=new Vector();
		
	public void addSession(int SID,int AT,int master) {
		Integer sess=new Integer(SID);
		Integer app=new Integer(AT);
		Integer mast=new Integer(master);
		// A SID can be stored once; a repeat is logged and ignored, so changeMaster is the way to
		// update an existing session's master.
		if(SIDVector.indexOf(sess)==-1) {
			SIDVector.addElement(sess);
			ATVector.addElement(app);
			MasterVector.addElement(mast);
		} else {
			System.out.println("DbSessions: session "+SID+" already exists, cannot add");
		}
	}
	
	public int getMaster(int SID) {
		Integer sess=new Integer(SID);
		int pos=SIDVector.indexOf(sess);
		Integer master;
		if(pos!=-1) {
			master=(Integer)MasterVector.elementAt(pos);
		} else {
			// An unknown SID is logged and answered with -1 as the master.
			master=new Integer(-1);
			System.out.println("DbSessions: session "+SID+" does not exist, cannot find master ");
		}
		return master.intValue();
	}

	public void removeSession(int SID) {
		Integer app=new Integer(SID);
		int pos=SIDVector.indexOf(app);
		if(pos!=-1) {
			SIDVector.removeElementAt(pos);
			ATVector.removeElementAt(pos);
			MasterVector.removeElementAt(pos);
		} else {
			System.out.println("DbSessions: session "+SID+" does not exist, cannot remove ");
		}
	}
	
	public void changeMaster(int SID,int master) {
		Integer sess=new Integer(SID);
		Integer mast=new Integer(master);
		int pos=SIDVector.indexOf(sess);
		if(pos!=-1) {
			// The master is replaced in place, so the session keeps its index and its application
			// type.
			MasterVector.setElementAt(mast,pos);
		} else {
			System.out.println("DbSessions: session "+sess+" does not exist, cannot change master ");
		}
	}
	
	public void list() {
		System.out.println("Content of DbSessions structure :");
		for(int i=0;i<SIDVector.size();i++) {
			Integer a=(Integer)SIDVector.elementAt(i);
			Integer b=(Integer)ATVector.elementAt(i);
			Integer c=(Integer)MasterVector.elementAt(i);			
			System.out.println("SID "+a.intValue()+" AT "+b.intValue()+" master "+c.intValue());
		}
	}
	
	public int getType(int SID) {
		Integer sess=new Integer(SID);
		int pos=SIDVector.indexOf(sess);
		int type;
		if(pos!=-1) {
			type=((Integer)ATVector.elementAt(pos)).intValue();
		} else {
			System.out.println("DbSessions: session "+SID+" does not exist, cannot find type");
		// An unknown SID yields Const.UNDEFINED rather than an exception.
		type=Const.UNDEFINED;
		}
		return type;	
	}
	
	/**
	 * The index getters do no range check; an index outside 0..getSize()-1 makes elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getAT(int index) {
		return ((Integer)ATVector.elementAt(index)).intValue();
	}
	
	public int getSID(int index) {
		return ((Integer)SIDVector.elementAt(index)).intValue();
	}
	
	public int getMasterUID(int index) {
		return ((Integer)MasterVector.elementAt(index)).intValue();
	}
	
	public int getSize() {
		return SIDVector.size();
	}
	
}
