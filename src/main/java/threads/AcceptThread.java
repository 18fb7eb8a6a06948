/*
 * Accepts connections on a server socket in a background thread that the constructor starts, and
 * hands each accepted socket to the Local's handleAppConnection. If accept throws, the Local is
 * ended first and then this thread is stopped.
 */
package threads;

import java.net.ServerSocket;
import java.net.Socket;

import main.Local;

/* czeka na polaczenia od aplikacji i po
   otrzymaniu polaczenia przekazuje je
   do Local */

public class AcceptThread implements Runnable{
    private ServerSocket s;
    private Thread th;
    private Local l;
    
    public AcceptThread(ServerSocket s, Local l) {
	this.s = s;
	this.l = l;
	th = new Thread(this);
	th.start();
    }

    public void run() {
	System.out.println("AcceptThread: thread started");
	while(true) {
	    Socket sock =null;
	    try {
		sock = s.accept();
	    }
	    catch(Exception e) {
		System.out.println("AcceptThread Err: " + e);
		System.out.println("AcceptThread: terminating thread");
		System.out.println("AcceptThread: terminating local demon");
		// The Local is ended before stop() because stop() halts this running thread.
		l.end();
		stop();
	    }
	    l.handleAppConnection(sock);
	}
    }
    
    public void stop() {
	System.out.println("ThreadOut: thread ended");
	th.stop();
    }
}
