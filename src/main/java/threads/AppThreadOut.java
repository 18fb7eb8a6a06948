package threads;

import java.io.IOException;
import java.net.Socket;

import messages.AppNet;
import messages.Message;

import structures.MessageQueue;

/* Watek wychodzacych wiadomosci aplikacji

   aplikacja każda ma swój wątek wejściowy i wyjściowy

   obsługuje wychodzące polecenia do aplikacji

   posiada:
   - obiekt AppNet
   - wątek
   - metody put i wake (patrz ThreadOut)   
 */

public class AppThreadOut implements Runnable {
    private MessageQueue q;
    private AppNet n;
    private Thread th;

    /* kolejny numer wątku, do komunikatów */
    static int number = 1;
    int thisno;

    public AppThreadOut(Socket s) {
	n = new AppNet(s);
	q = new MessageQueue();
	th = new Thread(this);
	thisno = number;
	number++;
	th.start();
    }

    public void run() {
	System.out.println("AppThreadOut: Output thread number " + thisno + " started");
	
	while(true) {
	    /* wysyła wiadomości z kolejki */
	    Message m;
	    /* jak czeka to pozwala innym dodawać wiadomości */
	    if(q.empty())
		waitForMsg();
	    /* pobiera wiadomość z kolejki i wysyła ją do aplikacji */
	    else {
		m = q.getMessage();
		try {
		    n.send(m);
		} catch(IOException e) {
		    System.out.println("AppThreadOut: problems with sending messages " + e);
		}
	    }
	}
    }
    
    public synchronized void putMessage(Message m) {
	q.putMessage(m);
    }

    public synchronized void wake() {
	notify();
    }

    public synchronized void waitForMsg() {
	try {
	    /* a message put before the lock was taken needs no wake */
	    if(q.empty())
		wait();
	} catch(Exception e) {
	    System.out.println("Err: " + e);
	    System.exit(1);
	}
    }

    public void stop() {
	System.out.println("AppThreadOut: thread ended");
	th.stop();
    }
}
