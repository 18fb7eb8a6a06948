/*
 * Tracks running applications as three public parallel Vectors, where row i holds one
 * application's AID, its session SID and its user UID. AIDs are kept unique on insert, lookups
 * find an AID's row and read the matching slots, and scans over UIDVector or SIDVector walk every
 * matching row. Lookups that miss answer with -1, 0, false or an empty Vector rather than an
 * exception, most of them logging the miss.
 */
package structures;

import java.util.Vector;

public class Applications {
        /**
         * All three Vectors must stay the same length and be changed at the same index; code that
         * edits these public fields directly has to keep them aligned.
         */
        public Vector AIDVector=new Vector();
        public Vector SIDVector=new Vector();
        public Vector UIDVector=new Vector();

        public void addApplication(int AID, int SID, int UID) {

                Integer app=new Integer(AID);
                Integer sess=new Integer(SID);
                Integer user=new Integer(UID);
                // A duplicate AID is logged and ignored, leaving the existing row's SID and UID
                // unchanged.
                if(AIDVector.indexOf(app)==-1) {
                        AIDVector.addElement(app);
                        SIDVector.addElement(sess);
                        UIDVector.addElement(user);
                } else {
                        System.out.println("Applications: application "+AID+" already exists, cannot add");
                }
        }

        public Vector getApplications(int UID) {
                Vector apps=new Vector();
                Integer app=new Integer(UID);
                int pos=0;
                int old=0;
                // Repeated indexOf from old walks every row of this user: with UIDVector [5,7,5],
                // the searches return 0, then 2, then -1, so apps gets the AIDs at rows 0 and 2.
                while(pos!=-1) {
                        pos=UIDVector.indexOf(app,old);
                        old=pos+1;
                        if(pos!=-1) {
                                apps.addElement(AIDVector.elementAt(pos));
                        }
                }
                if(apps.size()==0) {
                        System.out.println("Applications: user "+UID+" does not run any application");
                }
                return apps;
        }

        public int getSession(int AID) {
                Integer app=new Integer(AID);
                int pos=AIDVector.indexOf(app);
                int SID;
                if(pos!=-1) {
                        Integer ItemPos=(Integer)SIDVector.elementAt(pos);
                        SID=ItemPos.intValue();
                } else {
                        System.out.println("Applications: application "+AID+" does not exist");
                        SID=-1;
                }
                return SID;
        }

        // returns true when the removed application was the last one of its session
        public boolean removeApplication(int AID) {
                boolean empty;
                Integer app=new Integer(AID);
                int pos=AIDVector.indexOf(app);
                if(pos!=-1) {
                        AIDVector.removeElementAt(pos);
                        UIDVector.removeElementAt(pos);
                        // The SID is read before its row is removed so the remaining rows can be
                        // searched for it; finding none means this was the session's last
                        // application, and an unknown AID returns false.
                        Integer z=(Integer)SIDVector.elementAt(pos);
                        SIDVector.removeElementAt(pos);
                        pos=SIDVector.indexOf(z);
                        if(pos==-1) {
                                empty=true;
                        } else {
                                empty=false;
                        }
                } else {
                        System.out.println("Applications: application "+app+" does not exist");
                        empty=false;
                }
                return empty;
        }

        public void removeFromSession(int SID) {
                int pos=0;
                int old=0;
                Integer sess=new Integer(SID);
                while(pos!=-1) {
                        pos=SIDVector.indexOf(sess,old);
                        // old stays at pos rather than pos+1 because removing the row shifts the
                        // next element down into that index; with SIDVector [3,3,4] and SID 3,
                        // both searches find index 0.
                        old=pos;
                        if(pos!=-1) {
                                SIDVector.removeElementAt(pos);
                                AIDVector.removeElementAt(pos);
                                UIDVector.removeElementAt(pos);
                        }
                }
        }

        public boolean inSession(int SID, int UID) {
                boolean in,uid;
                Integer sess=new Integer(SID);
                int pos=0;
                int old=0;
                in=false;
                // Only rows of the given session are checked, and the loop ends as soon as one of
                // them belongs to the user.
                while((pos!=-1)&&(!in)) {
                        pos=SIDVector.indexOf(sess,old);
                        old=pos+1;
                        if(pos!=-1) {
                                Integer y=(Integer)UIDVector.elementAt(pos);
                                uid=(y.intValue()==UID);
                                in=in||uid;
                        }
                }
                return in;
        }

        public int getSize() {
                return AIDVector.size();
        }

        public int getSID(int n) {
                Integer z;
                // Reads by row index, not by AID; an out-of-range index is caught, logged and
                // answered with 0.
                try {
                        z=(Integer)SIDVector.elementAt(n);
                } catch (Exception e) {
                        System.out.println("Applications: err "+e);
                        z=new Integer(0);
                }
                return z.intValue();
        }

        public int getUID(int n) {
                Integer z;
                // Same index read as getSID: a bad index is logged and yields 0.
                try {
                z=(Integer)UIDVector.elementAt(n);
                } catch (Exception e) {
                        System.out.println("Applications: err "+e);
                        z=new Integer(0);
                }
                return z.intValue();
        }

        public int getUser(int AID) {
                Integer app=new Integer(AID);
                int pos=AIDVector.indexOf(app);
                Integer z;
                // An unknown AID yields -1.
                if(pos!=-1) {
                        z=(Integer)UIDVector.elementAt(pos);
                } else {
                        System.out.println("Applications: application "+AID+" does not exist");
                        z=new Integer(-1);
                }
                return z.intValue();
        }

        public void list() {
                System.out.println("***************************");
                System.out.println("List of applications \n");
                for(int i=0;i<AIDVector.size();i++) {
                        Integer x=(Integer)AIDVector.elementAt(i);
                        Integer y=(Integer)UIDVector.elementAt(i);
                        Integer z=(Integer)SIDVector.elementAt(i);
                        System.out.println("AID "+x.intValue()+" SID "+z.intValue()+" UID "+y.intValue());
                }
        }
}
