package protocols;

import main.Local;

import messages.JansMessage;
import messages.MansMessage;
import messages.Message;
import messages.RansMessage;

import threads.ThreadOut;

/**
* Demon side of the protocol for the local demon plugin: it answers and keeps
* its session table as the test demon does, gives events to the local
* applications, and hands every other message to the control applet when
* one is registered
*/
public class DemonProtocol extends tests.protocols.DemonProtocol {
	/** local demon this protocol runs in */
	protected Local l;

	public DemonProtocol(ThreadOut o, Local l) {
		super(o);
		this.l = l;
	}

	public void handleCOMMAND(Message msg) {
		super.handleCOMMAND(msg);
		control(msg);
	}

	public void handleEVENT(Message msg) {
		l.sendApp(msg);
	}

	public void handleRASK(Message msg) {
		super.handleRASK(msg);
		control(msg);
	}

	public void handleRANS(Message msg) {
		RansMessage m = (RansMessage) msg;
		System.out.println("DemonProtocol: RANS message received, user " + m.getRemoteUID() + " session " + m.getSID() + " answer " + m.getAnswer());
		control(msg);
	}

	public void handleSUPD(Message msg) {
		super.handleSUPD(msg);
		control(msg);
	}

	public void handleMASK(Message msg) {
		super.handleMASK(msg);
		control(msg);
	}

	public void handleMANS(Message msg) {
		MansMessage m = (MansMessage) msg;
		System.out.println("DemonProtocol: MANS message received, session " + m.getSID() + " answer " + m.getAnswer());
		control(msg);
	}

	public void handleJASK(Message msg) {
		super.handleJASK(msg);
		control(msg);
	}

	public void handleJANS(Message msg) {
		JansMessage m = (JansMessage) msg;
		System.out.println("DemonProtocol: JANS message received, session " + m.getSID() + " answer " + m.getAnswer());
		control(msg);
	}

	public void handleLOGACC(Message msg) {
		super.handleLOGACC(msg);
		control(msg);
	}

	/** Hands a message to the control applet, when one is registered */
	void control(Message msg) {
		if (l.getControlApp() != null) l.sendControl(msg);
	}
}
