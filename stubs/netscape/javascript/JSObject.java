/*
 * Stand-in for LiveConnect's JavaScript object (the browser that had it no longer exists): a window
 * or a document of the stand-in browser, browser.Browser, with its members by name. "open" loads a
 * page into a frame or window, as window.open does; getWindow gives the window an applet was loaded
 * into, or null outside the browser.
 */
package netscape.javascript;

import browser.Browser;

import java.applet.Applet;
import java.util.Hashtable;

public class JSObject {
    private Hashtable members = new Hashtable();

    public Object getMember(String name) {
        return members.get(name);
    }

    public void setMember(String name, Object value) {
        members.put(name, value);
    }

    /** "open" loads the page args[0] into the frame or window named args[1] and gives that window. */
    public Object call(String name, Object[] args) {
        if (!name.equals("open")) {
            System.out.println("JSObject: no method " + name);
            return null;
        }
        return Browser.open(this, (String) args[0], (String) args[1]);
    }

    public static JSObject getWindow(Applet applet) {
        return (JSObject) Browser.windows.get(applet);
    }
}
