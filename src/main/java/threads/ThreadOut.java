package threads;

import java.io.IOException;
import java.net.Socket;

import messages.Message;
import messages.Net;

import structures.MessageQueue;

/*
  odpowiada za wysyłanie wiadomości do
  jednego klienta
  
  klient każdy ma swój wątek wejściowy i wyjściowy

  metody put, wake i waitForMsg sa synchronized
 */

public class ThreadOut implements Runnable{
    private MessageQueue q;
    private Net n;
    private Thread th;

    /* kolejny numer wątku, do komunikatów */
    static int number = 1;
    int thisno;

    public ThreadOut(Socket s) {
	n = new Net(s);
	q = new MessageQueue();
	th = new Thread(this);
	thisno = number;
	number++;
	th.start();
    }

    public void run() {
	System.out.println("ThreadOut: Output thread number " + thisno + " started");
	
	while(true) {
	    /* wysyła wiadomości z kolejki */
	    Message m;
	    /* jak czeka to pozwala innym dodawać wiadomości */
	    if(q.empty())
		this.waitForMsg();
	    /* pobiera wiadomość z kolejki i wysyła ją do klienta */
	    else {
		m = q.getMessage();
		try {
		    n.send(m);
		} catch(IOException e) {
		    System.out.println("ThreadOut: problems with sending messages " + e);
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
	System.out.println("ThreadOut: thread ended");
	th.stop();
    }
}
