/*
 * Accepts client connections on a port forever. One ComThread and one DbThread are started before
 * the first accept and shared by every connection, with the Info console on them. Each connection
 * gets its own ThreadOut and a ThreadIn wired to both shared threads and that ThreadOut.
 */
import java.net.ServerSocket;
import java.net.Socket;

import threads.ComThread;
import threads.DbThread;
import threads.ThreadIn;
import threads.ThreadOut;

import tests.Info;

class Server {
    private int port;

    ComThread comThread; 
    DbThread dbThread;    
    
    public Server(int port){
	this.port=port;
    }
    
    public void run(){
	try{
	    ServerSocket ssock = new ServerSocket(port);
	    System.out.println("Server started on port "+port);
	    comThread = new ComThread();
	    dbThread = new DbThread();
	    comThread.start();
            dbThread.start();
	    new Info(comThread, dbThread).start();
	    while (true) {
		Socket acsock = ssock.accept();
		handleConnection(acsock);
	    }
	}
	catch(Exception e) {
	    System.out.println("Err: " + e);
	}
    }
    
    private void handleConnection(Socket sock){
	System.out.println("Connection accepted, starting threads ......");

	ThreadOut Tout = new ThreadOut(sock);

	new ThreadIn(comThread, dbThread, Tout, sock);
    }
}
