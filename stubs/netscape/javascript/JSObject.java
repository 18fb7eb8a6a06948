/*
 * Stand-in for the browser's LiveConnect object (there is no such browser here). It behaves as an
 * empty browser: no window holds the applet, so getWindow gives null.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

    public Object getMember(String name) {
        return null;
    }

    public Object call(String name, Object[] args) {
        return null;
    }

    public static JSObject getWindow(Applet applet) {
        return null;
    }
}
