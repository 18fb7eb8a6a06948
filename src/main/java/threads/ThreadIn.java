/*
 * Serves one client on the server side. A thread started in the constructor receives messages from
 * the socket and dispatches them by type to ServerProtocol handlers. After each handled message
 * except EVENT, an Info object lists the applications for debugging. A broken connection logs out
 * a logged-in user, closes the connection, and stops both the paired output thread and this one.
 */
package threads;

import consts.Const;

import java.io.IOException;
import java.net.Socket;

import messages.Message;
import messages.Net;

import protocols.ServerProtocol;

import tests.Info;

/*
  odpowiada za obsługę odbieranych wiadomości od
  jednego klienta
  
  klient każdy ma swój wątek wejściowy i wyjściowy

  wywołuje odpowiednie metody z obiektu ServerProtocol i
  przekazuje do niego wiadomości 
 */


public class ThreadIn extends ServerProtocol implements Runnable{
    
    private Thread th;
    
    public ThreadIn(ComThread c,
		    DbThread d,
		    ThreadOut o,
		    Socket s) {
	// The base class takes the output thread first and the ComThread and DbThread after it, which
	// is not the order of this constructor's parameters.
	super(o, c, d);
	n = new Net(s);
	th = new Thread(this);
	th.start();
    }
    
    public void run() {
	Info i = new Info(c,d);
	Message m = null;
	System.out.println("ThreadIn: Input thread started");
	while(true) {
	    /* obsłuż otrzymane wiadomości */
	    try {
		m = n.receive();
	    } catch(IOException e) {
		/* wyloguj uzytkownika i zakoncz watki */
		System.out.println("ThreadIn: Connection broken");
		// Logout is attempted only when UID is non-zero.
		if(UID!=0) {
		    System.out.println("ThreadIn: Trying to logout user " + UID);
		    logout();
		}
		m = null;
		stop();
	    }

	    if(m!=null) {
		switch(m.getType()) {
		case Const.EVENT:
		    handleEVENT(m);
		    // continue skips the application listing at the end of the loop body, while the other
		    // cases break and reach it.
		    continue;
		case Const.FINISH:
		    handleFINISH(m);
		    break;
		case Const.JOIN:
		    handleJOIN(m);
		    break;
		case Const.LOGIN:
		    handleLOGIN(m);
		    break;
		case Const.LOGOUT:
		    handleLOGOUT(m);
		    break;
		case Const.MASTER:
		    handleMASTER(m);
		    break;
		case Const.MANS:
		    handleMANS(m);
		    break;
		case Const.JANS:
		    handleJANS(m);
		    break;
		case Const.RANS:
		    handleRANS(m);
		    break;
		case Const.RJOIN:
		    handleRJOIN(m);
		    break;
		// Unknown types are only logged, but they still reach the listing below.
		default:
		    System.out.println("ThreadIn: error: command not implemented");
		}
		/* wypisanie aplikacji (debug) */
		i.listApplications();
	    }
	    else 
		System.out.println("ThreadIn: error: invalid message received");
	}
    }
    
    public void stop() {
	System.out.println("ThreadIn: thread ended");
	n.close();
	// Stopping the paired ThreadOut here means one call ends both directions for this client.
	// th.stop() comes last because, when called from run, it halts the running thread.
	out.stop();
	th.stop();
    }
    
}
