/*
 * Plugin end of a string channel: send writes a UTF string to out, and handleMessage passes
 * incoming strings to the Comm given to register. register must therefore be called before any
 * message arrives.
 */
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.net.Socket;

import netscape.plugin.Plugin;

public class Pl extends Plugin {
    protected DataInput in;
    protected DataOutput out;
    private Receiver rec;
    private static final int ADPort=7000;
    private Comm cl;
    
    public Pl(){
	super();
    }
    
    public void init(){
	System.out.println("INIT executed");
    }
    
    public void pri(){
	System.out.println("pri()");
    }
    
    public synchronized void send(String s){
	try{
	    out.writeUTF(s);
	}catch(Exception e){System.out.println("Pl: Err: " + e);}
    }
    
    public void handleMessage(String s){
	System.out.println("plugin handle message");
	cl.receive(s);
    }
    
    public void register(Comm c){
	this.cl=c;
    }
    
    /**
     * Opens a socket to the given host and port and makes it this plugin's channel: its streams
     * become in and out, and the Receiver starts reading it. On failure it prints the trace and
     * returns null.
     */
    public Socket trick(String host, int port){
	try{
	    Socket s = new Socket(host,port);
	    in = new DataInputStream(s.getInputStream());
	    out = new DataOutputStream(s.getOutputStream());
	    rec = new Receiver(in, this);
	    rec.start();
	    return s;
	}
	catch(Exception e){
	    e.printStackTrace();
	    return null;
	}
    }
    
    
    
}
