/*
 * Keeps a fixed registry of application types, each with a display name and a flag saying whether
 * its sessions need a master. The constructor fills it from the Const codes, and each lookup finds
 * the type code's index in ATVector and reads the same index in the other Vectors.
 */
package structures;

import consts.Const;

import java.util.Vector;

public class AppDetails {
	public AppDetails() {
	       initAppDetails(); 
	}
	/**
	 * The three Vectors are parallel: index i in each describes the same application type, so
	 * addDetails must append to all of them together.
	 */
	private Vector ATVector=new Vector();
	private Vector NameVector=new Vector();
	private Vector MasterVector=new Vector();

	public void addDetails(int AT,String name, boolean master) {
		Integer app=new Integer(AT);
		Boolean check=new Boolean(master);
		ATVector.addElement(app);
		NameVector.addElement(name);
		MasterVector.addElement(check);
	}

	public boolean needsMaster(int AT) {
		boolean master=false;
		Integer app=new Integer(AT);
		int pos=ATVector.indexOf(app);
		if(pos!=-1) {
			Boolean check=(Boolean)MasterVector.elementAt(pos);
			master=check.booleanValue();
		} else {
			System.out.println("AppDetails: application type "+AT+" does not exist, cannot find master");
		}
		return master;
	}


	public String getName(int AT) {
		String s=null;
		Integer app=new Integer(AT);
		int pos=ATVector.indexOf(app);
		if(pos!=-1) {
			s=(String)NameVector.elementAt(pos);
			s=new String(s);
		} else {
			System.out.println("AppDetails: application type "+AT+"does not exist, cannot find name");
		}
		return s;
	}

	private void initAppDetails() {
		
		addDetails(Const.CHAT,"CHAT",true);
		addDetails(Const.GIS,"GIS",true);
		addDetails(Const.WHITEBRD,"WHITEBOARD",true);
		addDetails(Const.VISHUM,"VISIBLE HUMAN",true);
		addDetails(Const.VIDEOCONF,"VIDEO CONFERENCE",true);
		addDetails(Const.BROWSER,"HTML BROWSER",true);
	}
}
