package protocols;

import consts.Const;

import java.util.Vector;

import messages.CommandMessage;
import messages.FinishMessage;
import messages.JansMessage;
import messages.JaskMessage;
import messages.JoinMessage;
import messages.LogaccMessage;
import messages.LoginMessage;
import messages.MansMessage;
import messages.MaskMessage;
import messages.MasterMessage;
import messages.Message;
import messages.RansMessage;
import messages.RaskMessage;
import messages.RjoinMessage;
import messages.SupdMessage;

import structures.Applications;
import structures.DbSessions;
import structures.Users;

import threads.ComThread;
import threads.DbThread;
import threads.ThreadOut;

/**
* Server side of the protocol, one for each demon connection. The tables
* are kept in DbThread and ComThread and shared by all connections, so each
* handler works on them holding the DbThread's lock.
*/
public class ServerProtocol extends Protocol {
	/** output thread towards this connection's demon */
	protected ThreadOut out;
	/** commutation thread: output threads of logged-in users, session table */
	protected ComThread c;
	/** database thread: users, participants, applications, sessions */
	protected DbThread d;
	/** user logged in on this connection, 0 if none */
	protected int UID;
	/** last Application and Session IDentifiers given, server-wide */
	static int lastAID = 0;
	static int lastSID = 0;

	public ServerProtocol(ThreadOut o, ComThread c, DbThread d) {
		out = o;
		this.c = c;
		this.d = d;
		UID = 0;
	}

	public void handleLOGIN(Message msg) {
		LoginMessage m = (LoginMessage) msg;
		synchronized (d) {
			Users users = d.getUsers();
			int uid = users.checkPasswd(m.getUsername(), m.getPasswd());
			if (uid != 0 && !d.getParticipants().isLoggedIn(uid)) {
				UID = uid;
				d.getParticipants().addParticipant(uid, n.getHost());
				c.addThread(out, uid);
				put(out, new LogaccMessage(m.getUsername(), uid, users.getPriv(uid)));
				update(Const.LOGINUPDATE, 0, 0, uid);
			} else {
				System.out.println("ServerProtocol: login of " + m.getUsername() + " refused");
				put(out, new LogaccMessage(m.getUsername(), 0, ""));
			}
		}
	}

	public void handleLOGOUT(Message msg) {
		if (UID != 0) logout();
	}

	/** Finishes the user's applications and logs the user out */
	public void logout() {
		synchronized (d) {
			Vector aids = d.getApplications().getApplications(UID);
			for (int i = 0; i < aids.size(); i++) {
				finish(((Integer) aids.elementAt(i)).intValue());
			}
			d.getParticipants().deleteParticipant(UID);
			c.removeThread(out);
			update(Const.LOGOUTUPDATE, 0, 0, UID);
			UID = 0;
		}
	}

	public void handleJOIN(Message msg) {
		JoinMessage m = (JoinMessage) msg;
		synchronized (d) {
			DbSessions dbs = d.getSessions();
			int SID = m.getSID();
			int AT = (SID == 0) ? m.getAT() : dbs.getType(SID);
			if (d.getAppDetails().getName(AT) == null) {		// unknown session or type
				put(out, new JansMessage(m.getAT(), SID, UID, Const.NO));
			} else if (SID == 0) {
				SID = newSession(AT);
				addUser(SID, UID);
				update(Const.MASTERUPDATE, SID, AT, UID);
			} else if (d.getAppDetails().needsMaster(AT) && dbs.getMaster(SID) != UID) {
				put(c.getThread(dbs.getMaster(SID)), new JaskMessage(AT, SID, UID));
			} else {
				addUser(SID, UID);
			}
		}
	}

	public void handleJANS(Message msg) {
		JansMessage m = (JansMessage) msg;
		synchronized (d) {
			if (m.getAnswer() == Const.YES) addUser(m.getSID(), m.getUID());
			else put(c.getThread(m.getUID()), m);
		}
	}

	public void handleRJOIN(Message msg) {
		RjoinMessage m = (RjoinMessage) msg;
		synchronized (d) {
			int SID = m.getSID();
			if (SID == 0) SID = newSession(m.getAT());
			put(c.getThread(m.getRemoteUID()), new RaskMessage(m.getAT(), SID, UID));
		}
	}

	public void handleRANS(Message msg) {
		RansMessage m = (RansMessage) msg;
		synchronized (d) {
			if (m.getAnswer() == Const.YES) addUser(m.getSID(), m.getRemoteUID());
			else put(c.getThread(m.getLocalUID()), m);
		}
	}

	public void handleMASTER(Message msg) {
		MasterMessage m = (MasterMessage) msg;
		synchronized (d) {
			put(c.getThread(d.getSessions().getMaster(m.getSID())), new MaskMessage(m.getSID(), UID));
		}
	}

	public void handleMANS(Message msg) {
		MansMessage m = (MansMessage) msg;
		synchronized (d) {
			if (m.getAnswer() == Const.YES) {
				d.getSessions().changeMaster(m.getSID(), m.getUID());
				update(Const.MASTERUPDATE, m.getSID(), d.getSessions().getType(m.getSID()), m.getUID());
			} else {
				put(c.getThread(m.getUID()), m);
			}
		}
	}

	public void handleFINISH(Message msg) {
		synchronized (d) {
			finish(((FinishMessage) msg).getAID());
		}
	}

	/** Events go to the other applications of the session through the commutation thread */
	public void handleEVENT(Message msg) {
		c.putMessage(msg);
		c.wake();
	}

	/**
	* Removes an application; the last one of its session removes the session,
	* a leaving master hands the session to the next remaining member
	*/
	private void finish(int AID) {
		Applications apps = d.getApplications();
		DbSessions dbs = d.getSessions();
		int SID = apps.getSession(AID);
		if (SID == -1) return;
		int uid = apps.getUser(AID);
		int AT = dbs.getType(SID);
		c.getSessionTable().removeApplication(AID);
		if (apps.removeApplication(AID)) {
			dbs.removeSession(SID);
			c.getSessionTable().removeSession(SID);
			update(Const.REMOVEUPDATE, SID, AT, 0);
		} else {
			if (dbs.getMaster(SID) == uid) {
				int master = apps.getUID(apps.SIDVector.indexOf(new Integer(SID)));
				dbs.changeMaster(SID, master);
				update(Const.MASTERUPDATE, SID, AT, master);
			}
			update(Const.REMOVEUPDATE, SID, AT, uid);
		}
	}

	/** Opens a session of type AT with this connection's user as master */
	private int newSession(int AT) {
		int SID = ++lastSID;
		d.getSessions().addSession(SID, AT, UID);
		c.getSessionTable().addSession(SID);
		return SID;
	}

	/** Adds a user to a session: a new application, started by a COMMAND */
	private void addUser(int SID, int uid) {
		int AT = d.getSessions().getType(SID);
		int AID = ++lastAID;
		d.getApplications().addApplication(AID, SID, uid);
		c.getSessionTable().addApplication(SID, c.getThread(uid), AID);
		put(c.getThread(uid), new CommandMessage(AT, d.getAppDetails().getName(AT), AID, SID));
		update(Const.ADDUPDATE, SID, AT, uid);
	}

	/** Sends SUPD(PARAM, SID, AT, uid, name) to every logged-in user */
	private void update(int PARAM, int SID, int AT, int uid) {
		String name = (uid == 0) ? "" : d.getUsers().getName(uid);
		SupdMessage m = new SupdMessage(PARAM, SID, AT, uid, name);
		Vector threads = c.getAllThreads();
		for (int i = 0; i < threads.size(); i++) {
			put((ThreadOut) threads.elementAt(i), m);
		}
	}

	private void put(ThreadOut t, Message msg) {
		if (t != null) {
			t.putMessage(msg);
			t.wake();
		}
	}
}
