/*
 * Applet that adds Start and Pause buttons, gets the page's document through JSObject, reads its
 * member local1 as a Pl, and registers itself with it as a Comm so strings can be pushed into
 * receive. Start calls the document's open method with three arguments; Pause only logs.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;

import netscape.javascript.JSObject;

public class AA extends Applet implements Comm {

    private Button start;
    private Button stop;
    private Pl     plugin;

    private JSObject document;

    public void init() {
        add(start = new Button("Start"));
        add(stop =  new Button("Pause"));

        System.out.println("applet: getting document");
        document = getDocument();

        System.out.println("applet: getting plugin ");
        // This needs document to be set first, and the cast fails during init if local1 is not a
        // Pl.
        plugin = (Pl) document.getMember("local1");
        plugin.pri();
        plugin.register(this);
    }

    public void receive(String msg) {
        System.out.println("Got string " + msg);
    }

    public JSObject getDocument()  {
        return (JSObject) JSObject.getWindow(this).getMember("document");
    }

    public boolean action(Event evt, Object arg) {
        Object[] args = new Object[3];
        if (arg.equals("Start")) {
            System.out.println("Plugin START");
            args[0] = new String("http://www.sony.com");
            args[1] = new String("rzepa");
            args[2] = null;

            System.out.println("ARGS: " + args[0] + " " + args[1]);
            document.call("open", args);
            System.out.println("Done");
            return true;
        } else
        if (arg.equals("Pause")) {
            System.out.println("Plugin PAUSE");
            System.out.println("Done");
            return true;
        } else
            return super.action(evt,arg);
    }
}
