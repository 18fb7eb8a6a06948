/*
 * Reads messages from one socket on a thread that the constructor starts, and dispatches each one
 * by type to handler methods inherited from DemonProtocol. The ThreadOut passed in goes to that
 * base class. Any receive failure ends the whole process.
 */
package tests.threads;

import consts.Const;

import java.io.IOException;
import java.net.Socket;

import messages.Message;
import messages.Net;

import tests.protocols.DemonProtocol;

import threads.ThreadOut;

public class DemonThreadIn extends DemonProtocol implements Runnable{
    
    Thread th;
    
    public DemonThreadIn(ThreadOut tout, Socket s) {
	super(tout);
	// The Net wrapper is built before the thread starts, because run reads from it at once.
	n = new Net(s);
	th = new Thread(this);
	th.start();
    }
    
    public void run() {
	Message m = null;
	System.out.println("Demon input thread started");
	while(true) {
	    /* obsłuż otrzymane wiadomości */
	    try {
		m = n.receive();
	    } catch(IOException e) {
		m = null;
		System.out.println("Err: " + e);
		// Exiting here means the switch below never sees the null message.
		System.exit(1);
	    }
	    
	    switch(m.getType()) {
	    case Const.COMMAND:
		System.out.println("Command message");
		handleCOMMAND(m);
		break;
	    case Const.EVENT:
		handleEVENT(m);
		break;
	    case Const.RASK:
		handleRASK(m);
		break;
	    case Const.SUPD:
		handleSUPD(m);
		break;
	    case Const.MASK:
		handleMASK(m);
		break;
	    case Const.JASK:
		handleJASK(m);
		break;
	    case Const.LOGACC:
		handleLOGACC(m);
		break;
	    // Unknown types are only logged, and the loop goes on to read the next message.
	    default:
		System.out.println("Error: command not implemented");
	    }
	}
    }
    
    public void stop() {
	System.out.println("User logged out - threadin ended");
	n.close();
	th.stop();
    }
    
}
