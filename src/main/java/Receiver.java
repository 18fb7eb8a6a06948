/*
 * Reads UTF strings in a loop and hands each to Pl.handleMessage; the first exception prints a
 * trace and stops the thread.
 */
import java.io.DataInput;

class Receiver extends Thread{
    private DataInput in;
    private Pl parent;
	
    public Receiver(DataInput in, Pl parent){
	this.in=in;
	this.parent=parent;
    }
	
    public void run(){
	while(true){
	try{
	    String s=in.readUTF();
	    parent.handleMessage(s);
	}catch(Exception e){e.printStackTrace();stop();}
    }
	
 }
    
}
