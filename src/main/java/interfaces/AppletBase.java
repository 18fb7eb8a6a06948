package interfaces;

import java.applet.Applet;

import main.Local;

import messages.AppEventMessage;

import netscape.javascript.JSObject;

import structures.AppletHandle;

/**
* Abstract class from which all application have to be derived
*/

public abstract class AppletBase extends Applet
{
	/** Reference to plugin */
	private Local plugin;
	private AppletHandle handle;
	
	/** Called after the application has been created to register it */
	public void register() {
		plugin = getPlugin();
		if (plugin == null) {		// plugin not functioning correctly
			System.out.println("AppletBase: register failed, terminating applet");
			destroy();
		}
		else {
			handle = plugin.addApplet(this); 
		}	
	}
	
	/**
	* Called to send an event to the corresponding application of the peers
	* @param msg message to be sent to peers
	*/
	public void send(AppEventMessage msg) {
		handle.putMessage(msg);
	}
	
	/** 
	* Received an event from another application of a peer
	* @param msg message received from another peer with the same application running
	*/
	public abstract void receive(AppEventMessage msg);	
	
	/**
	 * Retrieve the plugin object
	*/
	private Local getPlugin() {
		JSObject browser = JSObject.getWindow(this);
		if (browser == null) {
			System.out.println("AppletBase: unable to get reference to window");
			return null;
		}
		JSObject parent = (JSObject) browser.getMember("top");
		if (parent == null) {
			System.out.println("AppletBase: unable to get reference to parent");
			return null;
		}
		JSObject frame = (JSObject) parent.getMember("navbar");
		if (frame == null) {
			System.out.println("AppletBase: unable to get reference to frame");
			return null;	// unable to get reference to plugin
 		}
 		JSObject doc = (JSObject) frame.getMember("document");
		if (doc == null) {
			System.out.println("AppletBase: unable to get reference to document");
			return null;
		}
		return (Local) doc.getMember("local");
	}
}
