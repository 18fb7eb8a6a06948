/*
 * Receives demon messages from one socket on a thread that the constructor starts, and dispatches
 * each one by type to DemonProtocol handlers. The ThreadOut and Local passed in go to that base
 * class. A broken connection stops the output thread, ends the Local and then stops this thread.
 */
package threads;

import consts.Const;

import java.io.IOException;
import java.net.Socket;

import main.Local;

import messages.Message;
import messages.Net;

import protocols.DemonProtocol;

public class DemonThreadIn extends DemonProtocol implements Runnable{
    
    Thread th;
    
    public DemonThreadIn(ThreadOut tout, Socket s, Local l) {
	super(tout, l);
	// The Net wrapper is built before the thread starts, because run reads from it immediately.
	n = new Net(s);
	th = new Thread(this);
	th.start();
    }
    
    public void run() {
	Message m = null;
	System.out.println("DemonThreadIn: Demon input thread started");
	while(true) {
	    /* obsłuż otrzymane wiadomości */
	    try {
		m = n.receive();
	    } catch(IOException e) {
		m = null;
		System.out.println("DemonThreadIn Err: " + e);
		System.out.println("DemonThreadIn: Connection broken, terminating threads");
		/* zakoncz watki i poinformuj o problemie */
		out.stop();
		System.out.println("DemonThreadIn: terminatin local demon");
		l.end();
		stop();
	    }
	    // The message is null only after a receive failure.
	    if(m!=null){
		switch(m.getType()) {
		case Const.COMMAND:
		    handleCOMMAND(m);
		    break;
		case Const.EVENT:
		    handleEVENT(m);
		    break;
		case Const.RASK:
		    handleRASK(m);
		    break;
		case Const.RANS:
		    handleRANS(m);
		    break;
		case Const.SUPD:
		    handleSUPD(m);
		    break;
		case Const.MASK:
		    handleMASK(m);
		    break;
		case Const.MANS:
		    handleMANS(m);
		    break;
		case Const.JASK:
		    handleJASK(m);
		    break;
		case Const.JANS:
		    handleJANS(m);
		    break;
		case Const.LOGACC:
		    handleLOGACC(m);
		    break;
		// Unknown types are logged, and the loop reads the next message.
		default:
		    System.out.println("Error: command not implemented");
		}
	    }
	    else 
		System.out.println("Error: invalid message received");
	}
    }
    
    public void stop() {
	System.out.println("DemonThreadIn: User logged out - threadin ended");
	// The connection is closed before th.stop(), since that call ends execution here when it runs
	// on this thread.
	n.close();
	th.stop();
    }
    
}
