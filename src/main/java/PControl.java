/*
 * On init, this applet walks the browser's JavaScript objects from its window through parent,
 * navbar and document to a member named local. It treats that member as the PLocal plugin and
 * prints what getLiczba returns.
 */
import java.applet.Applet;

import netscape.javascript.JSObject;

public class PControl extends Applet {
    
    private PLocal plugin;
    
    public void init(){
	System.out.println("Control: Applet kontratakuje .............................");
	plugin=getPlugin();
	if(plugin==null) return;
	System.out.println("Control: trying to get liczba");
	int liczba=plugin.getLiczba();
	System.out.println("Control: got "+liczba);
    }
    
    /**
     * Returns null at the first lookup that yields null, after printing which step failed.
     */
    private PLocal getPlugin(){
	JSObject win = JSObject.getWindow(this);
	    if (win == null) {
		System.out.println("ControlAppletBase: unable to get reference to window");
		    return null;

	    }

	JSObject parent = (JSObject) win.getMember("parent");
	    if (parent == null) {
		System.out.println("ControlAppletBase: unable to get reference to parent");
		    return null;

	    }

JSObject f = (JSObject) parent.getMember("navbar");

if (f == null) {
    System.out.println("ControlAppletBase: unable to get reference to frame");
	return null;

}

JSObject d = (JSObject) f.getMember("document");

if (d == null) {
    System.out.println("ControlAppletBase: unable to get reference to document");
	return null;

}

return (PLocal) d.getMember("local");


    }



}
