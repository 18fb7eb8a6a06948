package main;

import consts.Const;

import interfaces.AppletBase;
import interfaces.ControlAppletBase;

import java.net.ServerSocket;
import java.net.Socket;

import messages.AppEventMessage;
import messages.EventMessage;
import messages.Message;

import netscape.javascript.JSObject;
import netscape.plugin.Plugin;

import structures.AppletHandle;
import structures.ControlAppletHandle;
import structures.LocalApplications;

import threads.AcceptThread;
import threads.AppThreadIn;
import threads.AppThreadOut;
import threads.DemonThreadIn;
import threads.ThreadOut;

/**
* Local demon plugin. At startup, this plugin starts listening on a local port 
* for application connections and opens a socket to the central server.
* The server connection is handed to the demon threads once the control 
* applet registers, or outside a browser once LocalApp calls contactServer.
*/
public class Local extends Plugin
{
	private int port;
	/** local applications running in local demon */
	private LocalApplications apps;
	/** name of central server host */
	String serverhost;
	/** port of central server host */
	int serverport;
	/** port at which the demon is listening for applications */
	int localport;
	/** output thread towards the central server */
	ThreadOut sout;
	/** input thread from the central server */
	DemonThreadIn sin;
	/** registered control applet */
	ControlAppletBase ca;
	/** thread accepting local application connections */
	AcceptThread acc;
	/** Application IDentification for new type of apps created dynamically */
	int AID;

	// socket to connect to remote host (before handing over to demon thread)
	Socket serverSocket;
	
	/** Native function to execute applications from this demon */
	public native void runApplication(String htmlFile, String path, int TYPE, int localport);
	
	/**
	* Plugin constructor.
	* @param serverhost < name of the server host
	* @param serverport < port the server host is listening to
	* @param localport < the default port to listen for local applications
	*/
	public Local(String serverhost, int serverport, int localport) {
		System.out.println("Local: constructor called");
		this.serverhost = new String(serverhost);
		this.serverport = serverport;
		this.localport = localport;
		apps = new LocalApplications();
		if (apps == null) {
			System.out.println("Local: error in application initialisation");
		}
		sout = null;
		serverSocket = null;
	}

	public Local() {
		serverhost = "centralhost.example";
		serverport = 7000;
		localport = 8000;
		apps = new LocalApplications();
		sout = null;
		serverSocket = null;
	}

	/**
	* Called to initialize the plugin.
	* Creates the listening socket, trying up to 100 ports from localport on,
	* and opens the connection socket to the central server
	*/
	public void init() 
	{
	    ServerSocket server = null;

		// start listening for local applications
		int loop = localport + 100;
		boolean noport = true;
		while (loop > localport && noport) {
	    	try {
			 	server = new ServerSocket(localport);
				noport = false;
		    } 
	    	catch (Exception e) {
				System.out.println("Local: Err: " + e);
				System.out.println("Local: trying another port");
				localport++;
	    	}
		}
		if (loop == localport) {
			System.out.println("Local: unable to start listening on port");
			System.out.println("Local: terminating local demon");
			end();
			return;
		}
		System.out.println("Local: Local demon  started on port " + localport);
		acc= new AcceptThread(server , this);

		// try contacting central server
		try {
			serverSocket = new Socket(serverhost,serverport);
		}
		catch(Exception e){
			serverSocket = null;
			System.out.println("Local Err: " + e);
			System.out.println("Local: unable to contact central server");
			System.out.println("Local: terminating local demon");
			end();
		}
	}
					
	/**
	* Hands the server connection, if init opened one, to the demon threads
	*/
	public void contactServer() {
		if (serverSocket == null) return;	// init could not contact the central server
		handleServerConnection(serverSocket);
		System.out.println("Local: Connected to " + serverhost +" "+serverport);
	}

	/** 
	* Called when a local application connects to the listening socket.
	* Starts the application input and output threads on the socket
     	* @param socket communication socket between local application and this host 
	*/
	public void handleAppConnection(Socket socket) {
		System.out.println("Local: Connection accepted, starting application threads ......");
		AppThreadOut aout = new AppThreadOut(socket);  	// creat output thread for the application
		new AppThreadIn(socket, aout, this);
	}
	
	/** 
	* Starts the demon input and output threads on the server connection
	* and keeps the output thread for sending to the server
     	* @param socket communication socket between local demon and server
	*/
	private void handleServerConnection(Socket socket) {
		System.out.println("Local: Connection accepted by remote host, starting demon threads ......");
		ThreadOut output= new ThreadOut(socket);  	// creat output thread
		sin = new DemonThreadIn(output, socket ,this);
		sout = output;
	}

	/** Retrieve the local applications object */
	public synchronized LocalApplications getLocalApps() {
		return apps;
	}		
	
	/** Retrieve the control applet object */
	public synchronized ControlAppletBase getControlApp() {
		return ca;
	}	

	/** Retrieve the demon out stream */
	public synchronized ThreadOut getDemonOut() {
		return sout;
	}	

	/** Retrieve the demon in stream */
	public synchronized DemonThreadIn getDemonIn() {
		return sin;
	}
		
	/**
	 * Called by an application to register with the local demon
	 * @param pActive applet that is requesting the service
	 * @return AppletHandle issued to the recently registered applet
	 */
	public synchronized AppletHandle addApplet(AppletBase pActive) {
		int aid = getAID();		
		AppletHandle applet = new AppletHandle(pActive, aid, this);
		System.out.println("Local:new applet registered with AID"+aid);
		apps.addApplication(applet, aid);
		return applet;
	}
	
	/** 
	* Called by the control applet to register a handle on itself
	* and start server connection 
	*/
	public void setControl(ControlAppletBase ca) {
		this.ca = ca;
		System.out.println("Local: control application registered");
		// register the control applet under its fixed AID
		ControlAppletHandle applet = new ControlAppletHandle(this.ca, Const.CRLAID, this);
		apps.addApplication(applet, Const.CRLAID);
		
		contactServer();
	}
	
	/** 
	*	Send a control message to server
	* @param msg message to be sent to server
	*/
	public synchronized void sendServer(Message msg) {
		sout.putMessage(msg);
		sout.wake();	
	}
	
	/**
	*	Send a message to an application running in local
	* @param AID local Application IDentifier of the applet to send the message to
	* @param msg message to be sent to the application
	*/
	public synchronized void sendApp(int AID, Message msg) {
		AppEventMessage apmsg = (AppEventMessage) msg;
		apps.send(AID, apmsg);
	}
	
	/*
	*	Send an event message to the local applications
	* @param msg message to be sent to the applications
	*/
	public synchronized void sendApp(Message msg) {
		EventMessage mess = (EventMessage) msg;
	        apps.send(mess);
	}
	
	/** 
	*	Send a message from a local application to the control applet
	* @param msg message to be sent to the control applet
	*/
	public synchronized void sendControl(int AID, Message msg) {
		System.out.println("Local: sending control message to control application");
		ca.receiveApp(AID, msg);
	}

	/** 
	*	Send the received control message to control applet
	* @param msg message to be sent to the control applet
	*/
	public synchronized void sendControl(Message msg) {
		System.out.println("Local: sending control message to control application");
		ca.receiveServer(msg);
	}	

	/** Method called by remote host to specify the AID of the next payload starting application
	 	 @param aid <- application ID of the application to start
		 */
		public synchronized void setAID(int aid) {
			AID = aid;
		}
		
	 	/** 
		 *	called by every new application during applet register() to
		 * retrieve the AID place holder
		 *	once the AID retrieved, set it to 0 to indicate the static field is used
		 	*/
		public synchronized int getAID() {
			int i = AID;
			AID = 0;
			return i;
		}
		
		/** 
		* Request from local demon to stop a specific application
		* @param PID process ID of the process to stop
		*/
		public void finish(int PID) 
		{
			apps.finish(PID);
		}
		
		/** Ask local demon to stop all local applications */
		public void logout() 
		{
			apps.finishAll();
		}
		
		/** 
		* Request from local demon to start new applet and open it in a new window
		* @param alias page to open
		* @param AID local Application IDentifier given to the applet once it registers
		* @param file name of the frame the page is opened from, also used as window name
		*/
		public void startApplet(String alias, int AID, String file) {
			runApplet(alias, AID, file);
		}		

		/** 
		* Request from local demon to start new application through the native launcher
		* @param applet first argument passed to the native launcher
		* @param htmlFile second argument passed to the native launcher
		* @param TYPE execution type passed to the native launcher
		*/
		public void startApplication(String applet, String htmlFile, int TYPE) {
			runApplication(applet, htmlFile, TYPE, localport);
		}

		/**
		* private method to start java applets in browser 
		* @param alias page to open
		* @param AID local Application IDentifier given to the applet once it registers
		* @param file name of the frame the page is opened from, also used as window name
		*/
		private void runApplet(String alias, int AID, String file){
			final JSObject win = JSObject.getWindow(ca);
	
			final JSObject top = (JSObject) win.getMember("parent");
			Object[] args = new Object[3];
			setAID(AID);
			System.out.println("DemonProtocol: getting frame");		
			JSObject frame = (JSObject) top.getMember(file);
			   	 			
			args[0] = alias;		
			args[1] = file;
			args[2] = null;
			System.out.println("ARGS: "+args[0]+" "+args[1] );
			frame.call("open", args);
			System.out.println("DemonProtocol: applet running");
			System.out.flush();	
		}

	/** Terminates all sub threads of local */
	public void end() {
		System.out.println("Local: terminating all threads");
	}
}
