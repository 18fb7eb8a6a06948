package protocols;

import consts.Const;

import main.Local;

import messages.AppEventMessage;
import messages.EventMessage;

/**
* Protocol of a local application connected to the local demon: a CONTROL
* message goes to the control applet, a DATA message to the server as EVENT
*/
public class ApplicationProtocol {
	/** local demon the application is connected to */
	protected Local l;
	/** Application IDentifier the application registered with */
	protected int AID;

	public ApplicationProtocol(Local l) {
		this.l = l;
	}

	public void initAID(int aid) {
		AID = aid;
	}

	public void handleAPPEVENT(AppEventMessage msg) {
		switch (msg.getType()) {
			case Const.CONTROL:
				l.sendControl(AID, msg);
				break;
			case Const.DATA:
				l.sendServer(new EventMessage(AID, msg.getData()));
				break;
			default:
				System.out.println("ApplicationProtocol: type of message " + msg.getType() + " not implemented");
		}
	}
}
