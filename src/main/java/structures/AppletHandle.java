/*
 * Connects an in-process applet to the local client: send hands a message straight to the applet,
 * and putMessage routes what the applet emits according to the message type.
 */
package structures;

import consts.Const;

import interfaces.AppletBase;

import main.Local;

import messages.AppEventMessage;
import messages.EventMessage;

public class AppletHandle implements Handle {
	AppletBase app;
	int AID;
	Local l;
	
	public AppletHandle(AppletBase a,int aid,Local locall) {
		app=a;
		AID=aid;
		l=locall;
	}
	public void send(AppEventMessage msg) {
		app.receive(msg);
	}
	public void finish() {
		System.out.println("AppletHandle: terminating applet "+AID);
		app.destroy();
	}
	public void putMessage(AppEventMessage msg) {
		int type=msg.getType();
		byte data[]=msg.getData();
		// CONTROL messages go to Local tagged with this applet's AID, DATA payloads are rewrapped
		// as an EventMessage for the server, and any other type is logged and dropped.
		switch(type) {
			case Const.CONTROL:
				// control event
				l.sendControl(AID,msg);
				break;
			case Const.DATA:
				// normal event, forwarded to the server
				EventMessage em=new EventMessage(AID,data);
				l.sendServer(em);
				break;
			default:
				System.out.println("AppletHandle: type of message "+type+" not implemented");
		}
	}
}
