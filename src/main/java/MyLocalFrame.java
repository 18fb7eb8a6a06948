/*
 * Turns button presses in an AWT frame into protocol messages built from console input. action
 * picks a read method by the button label. That method prompts, parses lines from standard input,
 * builds a message and queues it on the shared ThreadOut, calling wake after each putMessage.
 * JOIN, LOGOUT and INFO go through dtin's DemonProtocol instead, and QUIT stops both threads
 * and exits.
 */
import consts.Const;

import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.io.DataInputStream;

import messages.EventMessage;
import messages.FinishMessage;
import messages.LoginMessage;
import messages.MansMessage;
import messages.MasterMessage;
import messages.RjoinMessage;

import threads.DemonThreadIn;
import threads.ThreadOut;

class MyLocalFrame extends Frame{
    ThreadOut out;
    DemonThreadIn dtin;

    public MyLocalFrame(String title, ThreadOut out, DemonThreadIn dtin) {
	super(title);
	this.out = out;
	this.dtin = dtin;
    }

    /**
     * Returns true for any Button click, even one whose label matches no command, and false for
     * other targets. The console reads block this call until each line is typed.
     */
    public boolean action(Event evt, Object arg) {
	boolean rv = false;
	
	DataInputStream lin = new DataInputStream(System.in);
	if (evt.target instanceof Button){
	    String lab = (String)arg;
            rv = true;
	    if (lab.equals("LOGIN")) readLOGIN(lin);
	    if (lab.equals("LOGOUT")) readLOGOUT(lin);
	    if (lab.equals("JOIN")) readJOIN(lin);
	    if (lab.equals("FINISH")) readFINISH(lin);
	    if (lab.equals("EVENT")) readEVENT(lin);
	    if (lab.equals("MASTER")) readMASTER(lin);
	    if (lab.equals("RJOIN")) readRJOIN(lin);
	    if (lab.equals("INFO")) info();
	    if (lab.equals("QUIT")) quit();
	}
	return rv;
    }

    void info() {
	dtin.dst.list();
    }

    /**
     * Both threads are stopped before the window is disposed and the VM exits.
     */
    void quit() {
	out.stop();
	dtin.stop();
	dispose();
	System.exit(0);	
    }

    void readMASTER(DataInputStream lin) {
	int SID=0;
	
	try{
	    System.out.println("MASTER MESSAGE :");
	    System.out.print("SID \n:");
	    // A bad or missing line leaves SID at 0, and the message is still sent.
	    SID = Integer.parseInt(lin.readLine());	
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	}
	
	MasterMessage m = new MasterMessage(SID);
        out.putMessage(m);
        out.wake();
    }
    
    /**
     * Any parse failure resets all three fields, so a partly valid entry is sent as SID 0, UID 0,
     * answer 29.
     */
    void readMANS(DataInputStream lin) {
	int SID=0, UID=0;
	int Ans=Const.NO;
	
	try{
	    System.out.println("MANS MESSAGE :");
	    System.out.print("SID \n:");
	    SID = Integer.parseInt(lin.readLine());	
	    System.out.print("UID \n:");
	    UID = Integer.parseInt(lin.readLine());
	    System.out.print("answer 24/25 \n:");
	    Ans = Integer.parseInt(lin.readLine());
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	    UID = 0;
	    SID = 0;
	    Ans = Const.NO;
	}
	
	MansMessage m = new MansMessage(SID,UID, Ans);
        out.putMessage(m);
        out.wake();
    }
    
    /**
     * An unparsable SID also counts as 0. For example, entering 5 calls sendJOIN(5, 17), while
     * entering 0 and then 3 calls sendJOIN(0, 3).
     */
    void readJOIN(DataInputStream lin) {
	int SID = 0;
	int AT = Const.UNDEFINED;
	
	try{
	    System.out.print("SID \n:");
	    SID = Integer.parseInt(lin.readLine());	
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	}
	
	// the AT value is asked for only when no SID was given
	if(SID==0){
	    try{
		System.out.print("AT \n:");
		AT = Integer.parseInt(lin.readLine());			
	    }
	    catch(Exception e){
		System.out.println("Err: " + e);
		AT=Const.UNDEFINED;
	    }
	}
	
	dtin.sendJOIN(SID, AT);
    }
    
    void readFINISH(DataInputStream lin) {
	int AID=0;
	
	try{
	    System.out.println("FINISH MESSAGE :");
	    System.out.print("AID \n:");
	    AID = Integer.parseInt(lin.readLine());	
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	}
	
	FinishMessage m = new FinishMessage(AID);
        out.putMessage(m);
        out.wake();
    }

    /**
     * A read failure sends a LoginMessage with a null username and password. End of input also
     * yields nulls, since readLine returns null there.
     */
    void readLOGIN(DataInputStream lin) {
	String username = null;
	String passwd = null;
	
	try{
	    System.out.println("LOGIN MESSAGE :");
	    System.out.print("username \n:");
	    username = lin.readLine();	
	    System.out.print("passwd \n:");
	    passwd = lin.readLine();
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	    username = null;
	    passwd = null;
	}
	
	LoginMessage m = new LoginMessage(username, passwd);
        out.putMessage(m);
        out.wake();
    }

    void readLOGOUT(DataInputStream lin) {
	dtin.sendLOGOUT();
    }

    void readEVENT(DataInputStream lin) {
	int AID = 0;
	byte data[] = new byte[25];
	
	try{
	    System.out.println("EVENT MESSAGE :");
	    System.out.print("AID \n:");
	    AID = Integer.parseInt(lin.readLine());	
	    // The payload is 0..9, 0..9, then 0..4. If the AID fails to parse, this loop is skipped
	    // and the payload stays zero.
	    for(int i=0;i<25;i++){
		data[i] = (byte)(i%10);
	    }
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	}

	EventMessage m = new EventMessage(AID, data);
	// The same message object is queued 1000 times, with a wake after each.
	for(int i=0;i<1000;i++){
	    out.putMessage(m);
	    out.wake();
	}
    }

    void readRJOIN(DataInputStream lin) {
	int AT = 0;
	int SID = 0;
	int remoteUID = 0;
	try{
	    System.out.println("RJOIN MESSAGE :");
	    System.out.print("AT \n:");
	    AT = Integer.parseInt(lin.readLine());	
	    System.out.print("SID \n:");
	    SID = Integer.parseInt(lin.readLine());	
	    System.out.print("remote UID \n:");	
	    remoteUID = Integer.parseInt(lin.readLine());	
	}
	catch(Exception e){
	    System.out.println("Err: " + e);
	    AT = 0;
	    SID = 0;
	    remoteUID = 0;
	}
	
	RjoinMessage m = new RjoinMessage(AT, SID, remoteUID);
        out.putMessage(m);
        out.wake();
    }
}
