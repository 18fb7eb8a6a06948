package interfaces;

import java.applet.Applet;

import main.Local;

import messages.Message;

import netscape.javascript.JSObject;

import structures.AppletHandle;

public abstract class ControlAppletBase extends Applet
{
	/** Reference to plugin */
	private Local plugin;
	private AppletHandle handle;
	
	/** Called after the control applet has been created to register it */
	public void register() { 
		plugin = getPlugin();
		if (plugin == null) {		// plugin not functioning correctly
			System.out.println("ControlAppletBase: register failed, terminating applet");
			destroy();
		}
		else {
			plugin.setControl(this);
		}
	}
		
	/**
	*	Send a control message to server
	* @param msg message to be sent to server
	*/
	public void sendServer(Message msg) {
		plugin.sendServer(msg);
	}

	/**
	*	Send a message to an application running in local
	* @param AID local Application IDentifier of the applet to send the message to
	* @param msg message to be sent to the application
	*/
	public void sendApp(int AID, Message msg) {
		plugin.sendApp(AID, msg);	
	}
	
	/** 
	* Ask local demon to stop a local application
	* @param PID process ID of the process to stop
	*/
	public void finish(int PID) {
		plugin.finish(PID);
	}
	
	/** Ask local demon to stop all local applications */
	public void logout() { 
		plugin.logout();
	}

	/**
	* Request from local demon to start new application
	* @param name first argument passed to the native launcher
	* @param path second argument passed to the native launcher
	* @param type execution type passed to the native launcher
	*/
	public void startApplication(String name, String path, int type) {
		plugin.startApplication(name, path, type);
	}	

	/**
	* Request from local demon to start new applet and open it in a new window
	* @param alias page to open
	* @param AID local Application IDentifier given to the applet once it registers
	* @param file name of the frame the page is opened from, also used as window name
	*/
	public void startApplet(String alias, int AID, String file) {
		plugin.startApplet(alias, AID, file);
	}							
	
	/** 
	*	Receive a control message from the server
	* @param msg message received from the server
	*/
	public abstract void receiveServer(Message msg);
	
	/**
	*	Receive a message from an application running in local
	* @param AID local Application IDentifier of originating of this message.
	* @param msg message received from the application
	*/
	public abstract void receiveApp(int AID, Message msg);
	
	/**
 	* Retrieve the plugin object
	*/
	private Local getPlugin() {
		JSObject browser = JSObject.getWindow(this);
		if (browser == null) {
			System.out.println("ControlAppletBase: unable to get reference to window");
			return null;
		}		
		JSObject parent = (JSObject) browser.getMember("parent");
		if (parent == null) {
			System.out.println("ControlAppletBase: unable to get reference to parent");
			return null;
		}
		JSObject frame = (JSObject) parent.getMember("navbar");
		if (frame == null) {
			System.out.println("ControlAppletBase: unable to get reference to frame");
			return null;	// unable to get reference to plugin
 		}
 		JSObject doc = (JSObject) frame.getMember("document");
		if (doc == null) {
			System.out.println("ControlAppletBase: unable to get reference to document");
			return null;
		}
		return (Local) doc.getMember("local");
	}
}
