/*
 * Stand-in for the browser that hosted the applets and plugins (it no longer exists), with no
 * renderer. A page is laid out into a window (a JSObject with the members name, parent, top and
 * document): a frameset makes a child window for each frame; a document's plugins are made by their
 * no-argument constructor, set as its members and init() called; its applets are made by class
 * name, shown in an AWT window titled with their frame's name, then init() and start() called.
 * A page it does not know, and showDocument, are only printed.
 *
 *     java --limit-modules java.desktop -cp target/classes browser.Browser system
 */
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import netscape.javascript.JSObject;
import netscape.plugin.Plugin;

public class Browser implements AppletStub, AppletContext {
    /** page name, then its frames "name:content" parted by '|', or its content alone; a content
        lists "member=PluginClass" and "AppletClass" items, parted by ',' */
    static String PAGES[][] = {
        {"system", "navbar:local=main.Local|control:Control|rzepa:"},
        {"HTML BROWSER", "Search"},
        {"AA", "local1=Pl,AA"},
        {"PControl", "navbar:local=PLocal|control:PControl"},
        {"LocalDemon", "demon=LocalDemon"},
        {"Local", "local=Local"},
    };
    /** the window of each applet, and the AWT window of each window that shows applets */
    public static Hashtable windows = new Hashtable();
    static Hashtable frames = new Hashtable();
    static Vector all = new Vector();

    public static void main(String args[]) {
        load(window(null, args[0]), args[0], null);
    }

    /** A new window, a frame of parent when parent is not null. */
    public static JSObject window(JSObject parent, String name) {
        JSObject w = new JSObject();
        w.setMember("name", name);
        w.setMember("parent", parent == null ? w : parent);
        w.setMember("top", parent == null ? w : parent.getMember("top"));
        if (parent != null) parent.setMember(name, w);
        all.addElement(w);
        return w;
    }

    /** Lays the page out into the window; a plugin of the same class as given is given itself. */
    public static void load(JSObject win, String page, Plugin given) {
        Frame old = (Frame) frames.remove(win);
        if (old != null) old.dispose();
        for (int i = 0; i < PAGES.length; i++) {
            if (!PAGES[i][0].equals(page)) continue;
            String parts[] = PAGES[i][1].split("\\|");
            for (int j = 0; j < parts.length; j++) {
                int colon = parts[j].indexOf(':');
                if (colon < 0) lay(win, parts[j], given);
                else lay(window(win, parts[j].substring(0, colon)), parts[j].substring(colon + 1), given);
            }
            return;
        }
        System.out.println("Browser: " + win.getMember("name") + " shows " + page);
    }

    /** window.open: the frame or window of that name in the same top window, else a new one. */
    public static JSObject open(JSObject from, String page, String target) {
        Object top = from.getMember("top");
        if (top == null) top = ((JSObject) from.getMember("defaultView")).getMember("top");
        JSObject found = null;
        for (int i = 0; i < all.size(); i++) {
            JSObject w = (JSObject) all.elementAt(i);
            if (w.getMember("top") == top && target.equals(w.getMember("name"))) found = w;
        }
        if (found == null) found = window(null, target);
        load(found, page, null);
        return found;
    }

    private static void lay(JSObject win, String content, Plugin given) {
        JSObject doc = new JSObject();
        doc.setMember("defaultView", win);
        win.setMember("document", doc);
        String items[] = content.split(",");
        for (int i = 0; i < items.length; i++) {
            int eq = items[i].indexOf('=');
            try {
                if (eq >= 0) {
                    String name = items[i].substring(eq + 1);
                    Plugin p = (given != null && given.getClass().getName().equals(name)) ? given
                        : (Plugin) Class.forName(name).getDeclaredConstructor().newInstance();
                    doc.setMember(items[i].substring(0, eq), p);
                    p.init();
                } else if (items[i].length() > 0) {
                    Applet a = (Applet) Class.forName(items[i]).getDeclaredConstructor().newInstance();
                    a.setStub(new Browser());
                    windows.put(a, win);
                    Frame f = (Frame) frames.get(win);
                    if (f == null) {
                        frames.put(win, f = new Frame((String) win.getMember("name")));
                        f.setLayout(new FlowLayout());
                    }
                    f.add(a);
                    a.init();
                    a.start();
                    f.pack();
                    f.setVisible(true);
                }
            } catch (Exception e) {
                System.out.println("Browser: cannot start " + items[i] + ": " + e);
            }
        }
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return null;
    }

    public URL getCodeBase() {
        return null;
    }

    public String getParameter(String name) {
        return null;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return new Vector<Applet>().elements();
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("Browser: " + target + " shows " + url);
    }

    public void showStatus(String status) {
        System.out.println("Browser: status " + status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
