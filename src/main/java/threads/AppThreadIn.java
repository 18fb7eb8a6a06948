package threads;

import java.io.IOException;
import java.net.Socket;

import main.Local;

import messages.AppEventMessage;
import messages.AppNet;

import protocols.ApplicationProtocol;

import structures.ApplicationHandle;

/*
  odpowiada za obsługę odbieranych wiadomości od
  jednej aplikacji (jedno gniazdo AppNet)  
  
  aplikacja każda ma swój wątek wejściowy i wyjściowy

  wywołuje odpowiednie metody z obiektu ApplicationProtocol i
  przekazuje do niego wiadomości (tylko APPEVENT)  
 */

public class AppThreadIn extends ApplicationProtocol implements Runnable {
    AppNet n;
    AppThreadOut out;
    Thread th;
    
    public AppThreadIn(Socket s, AppThreadOut out, Local l) {
	super(l);
	this.out = out;
	n = new AppNet(s);
	th = new Thread(this);
	th.start();
    }
    
    public void run() {
	AppEventMessage m = null;
	System.out.println("AppThreadIn: Application input thread started");

	//czekanie na rejestracje aplikacji
	int registeredAID;
	registeredAID = n.waitForRegister();
	initAID(registeredAID);
	System.out.println("AppThreadIn: Application registered with AID " 
			   + registeredAID);
	//tworzenie handla aplikacji
	ApplicationHandle h = new ApplicationHandle(this, out);
	//dodawanie handla do lokalnych aplikacji
	l.getLocalApps().addApplication(h, AID);
	
	while(true) {
	    /* obsłuż otrzymane wiadomości */
	    try {
		m = n.receive();
	    } catch(IOException e) {
		m = null;
		System.out.println("AppThreadIn Err: " + e);
		/* zakończ wątki i poinformuj o problemie */
		System.out.println("AppThreadIn: trying to shut down connection and terminate threads");
		out.stop();
		stop();
	    }
	    if(m!=null) { 
		handleAPPEVENT(m); 
	    }
	    else
		System.out.println("AppThreadIn: Error: invalid message received");
	}
    }
    
    public void stop() {
	System.out.println("AppThreadIn: Application ended - threadin ended");
	n.close();
	th.stop();
    }
}
