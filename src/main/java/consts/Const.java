package consts;

/**
* Application constants: message types, application types and the AID of the control applet.
*/
public class Const {	
	public final static int COMMAND = 1;				// command to host application
	public final static int FINISH = 2;					// stop application with given PID
	
	public final static int EVENT = 3;					// user produced event by colaboration application
	public final static int RJOIN = 4;					// reply to other demon
	public final static int RASK = 5;					// ask other demon
	public final static int RANS = 6;					// answer to ask
	public final static int SUPD = 7;
	public final static int MASTER = 8; 				// server up and type is master
	public final static int MASK = 9;					// ask other host
	public final static int MANS = 10;					// answer for all asks
	public final static int LOGIN = 11;					// User login request
	public final static int LOGACC = 12;				// user login accepted
	public final static int LOGOUT = 13;				// user logged out
	public final static int JOIN = 14;					// request for server join
	public final static int JASK =15;					// ask if ready to join
	public final static int JANS =16;					// answer the ask
	public final static int UNDEFINED = 17;				// error not understood
	public final static int GIS = 18;
	public final static int CHAT = 19;					// remote chat type
	public final static int WHITEBRD = 20;				// remote whiteboard type
	public final static int VISHUM = 21;
	public final static int VIDEOCONF = 22;				// remote video conference type
	public final static int BROWSER = 32;				// remote web browser type
	
	public final static int ADDUPDATE = 23;				// UPDATE PEER MAP
	public final static int REMOVEUPDATE = 24;			// UPDATE PEER MAP
	public final static int MASTERUPDATE = 25;			// UPDATE PEER MAP
	public final static int LOGINUPDATE = 26;			// UPDATE PEER MAP
	public final static int LOGOUTUPDATE = 27;			// UPDATE PEER MAP
	public final static int YES = 28;
	public final static int NO = 29;
	public final static int CONTROL = 30;
	public final static int DATA = 31;
	
	public final static int CRLAID = -7;				// control applet specific AID	
}
