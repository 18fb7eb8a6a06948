/*
 * Drives the browser pages through their applets and plugins against one ServerApp that every test
 * shares, started once on a free port. Tests press buttons and fill dialogs through Peer, then
 * wait for what the applets print or for messages that a Peer connection receives. system() makes
 * a local demon whose control applet logs a user in and joins sessions. dialog() clicks a control
 * button, waits for the dialog titled with that label and a colon, types the fields and presses
 * OK. Users stay known to the shared server, so each test that logs users in also logs them out.
 */
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import browser.Browser;

import consts.Const;

import messages.CommandMessage;
import messages.EventMessage;
import messages.JoinMessage;
import messages.MaskMessage;
import messages.MasterMessage;
import messages.RaskMessage;

import netscape.javascript.JSObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The applets and plugins in the browser stand-in, one server for all. */
public class BrowserTest {
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        // The empty stream gives the server's console no input at all.
        port = Peer.server(new ByteArrayInputStream(new byte[0]));
        // Later calls of captureOutput return at once, so one capture serves every test.
        Peer.captureOutput();
    }

    @After
    public void closeWindows() {
        // Disposed windows no longer show, so Peer.frame in a later test cannot pick up a dialog
        // or browser left open by an earlier one.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    /** The system page, its local demon plugin on the test server. */
    static main.Local system() throws Exception {
        // The third argument is a free port, on which this demon takes its local applications.
        main.Local local = new main.Local("127.0.0.1", port, Peer.freePort());
        // Loads the system page with this demon as its plugin.
        Browser.load(Browser.window(null, "system"), "system", local);
        return local;
    }

    /** Presses a button of the control applet and fills in its dialog. */
    static Frame dialog(main.Local local, String button, String fields) throws Exception {
        // The control applet is the container that holds the buttons.
        Peer.click((Container) local.getControlApp(), button, "");
        Frame dialog = Peer.frame(button + ":", null);
        Peer.type(dialog, fields);
        // The dialog is returned so a caller can check whether OK closed it; with too few fields
        // it stays shown.
        Peer.click(dialog, "OK", "");
        return dialog;
    }

    @Test
    public void aUrlSubmittedInOneSearchIsShownByBothBrowsers() throws Exception {
        main.Local adam = system();
        dialog(adam, "LOGIN", "adam <PASSWORD_1>");
        // Marked before the JOIN, so Peer.number matches only the line printed for this session
        // and not one from an earlier test.
        Peer.mark();
        // Type 32 with session 0 asks for a new session, with adam as its master.
        dialog(adam, "JOIN", "32 0");
        Frame first = Peer.frame("rzepa", null);
        // The session number is read from what the new application prints.
        int SID = Peer.number("with number \\d+ in session (\\d+)");
        main.Local beata = system();
        dialog(beata, "LOGIN", "beata <PASSWORD_2>");
        // Joining the existing session makes the server ask its master, adam, whose demon answers
        // YES, so a second rzepa window opens.
        dialog(beata, "JOIN", "32 " + SID);
        // The rzepa window other than first is beata's.
        Container search = (Container) Peer.frame("rzepa", first).getComponent(0);
        Peer.mark();
        Peer.type(search, "http://localhost/shared.html");
        Peer.click(search, "Submit", "");
        String shown = "Browser: rzepa shows http://localhost/shared.html";
        // The same line is awaited twice, once from each browser, so the submitted URL reached the
        // other application too.
        Peer.awaitOutput(shown, shown);
        // The LOGOUT dialog's field is the user's UID.
        dialog(adam, "LOGOUT", "1");
        dialog(beata, "LOGOUT", "2");
    }

    @Test
    public void theControlDialogsReachTheServerAndTooFewFieldsKeepTheDialog() throws Exception {
        main.Local cezary = system();
        Peer dorota = Peer.login(port, "dorota", "<PASSWORD_4>");
        dialog(cezary, "LOGIN", "cezary <PASSWORD_3>");
        Peer.mark();
        dialog(cezary, "JOIN", "32 0");
        // cezary's JOIN broadcasts a MASTERUPDATE to every logged-in user, which gives dorota the
        // new SID.
        int SID = dorota.update(Const.MASTERUPDATE).getSID();
        int AID = Peer.number("with number (\\d+) in session " + SID);
        // The server turns dorota's JOIN into a JASK for the master, cezary, whose demon's YES
        // makes the server send her a COMMAND with her own AID.
        dorota.send(new JoinMessage(Const.BROWSER, SID));     // cezary's demon answers YES
        int other = ((CommandMessage) dorota.next(Const.COMMAND)).getAID();

        // An EVENT from cezary's application reaches dorota's application in the session; the test
        // checks its length and its last byte.
        dialog(cezary, "EVENT", "" + AID);
        EventMessage event = (EventMessage) dorota.next(Const.EVENT);
        assertEquals(other, event.getAID());
        assertEquals(25, event.getLen());
        assertEquals(4, event.getData()[24]);

        // Only two RJOIN fields are given, so the dialog must stay open; the third field, dorota's
        // UID 4, is then added.
        Frame rjoin = dialog(cezary, "RJOIN", "32 0");
        assertTrue(rjoin.isShowing());
        Peer.type(rjoin, "32 0 4");
        Peer.click(rjoin, "OK", "");
        assertFalse(rjoin.isShowing());
        // The RASK names the inviting user, cezary, with UID 3.
        assertEquals(3, ((RaskMessage) dorota.next(Const.RASK)).getLocalUID());

        // dorota asks for the mastership; the server sends a MASK to cezary, and his demon's YES
        // makes her master.
        dorota.send(new MasterMessage(SID));                  // cezary's demon answers YES
        assertEquals(4, dorota.update(Const.MASTERUPDATE).getUID());
        // dorota is now master, so cezary's MASTER request reaches her as a MASK carrying UID 3.
        dialog(cezary, "MASTER", "" + SID);
        assertEquals(3, ((MaskMessage) dorota.next(Const.MASK)).getUID());

        Peer.mark();
        // cezary's application is not the last one in the session, so the server reports his
        // removal by UID instead of closing the session, and his demon ends the applet.
        dialog(cezary, "FINISH", "" + AID);
        assertEquals(3, dorota.update(Const.REMOVEUPDATE).getUID());
        Peer.awaitOutput("AppletHandle: terminating applet " + AID);
        // dorota logs out first; Peer.logout waits until the server has done it.
        dorota.logout();
        dialog(cezary, "LOGOUT", "3");
    }

    @Test
    public void aaOpensItsPageInRzepaAndReceivesFromPlsChannel() throws Exception {
        // The AA page runs with no local demon.
        JSObject top = Browser.window(null, "AA");
        Browser.load(top, "AA", null);
        Container aa = (Container) Peer.frame("AA", null).getComponent(0);
        Peer.mark();
        Peer.click(aa, "Start", "");
        Peer.awaitOutput("Browser: rzepa shows http://www.sony.com");
        // The Pl plugin is reached as the member local1 of the page's document.
        Pl pl = (Pl) ((JSObject) top.getMember("document")).getMember("local1");
        pl.send("before the channel");
        // Sending before any channel exists only prints an error.
        Peer.awaitOutput("Pl: Err: ");
        ServerSocket channel = new ServerSocket(0);
        // trick makes the plugin connect to this socket, so the test plays the other end of the
        // channel: what it writes is printed, and what the plugin sends is read here.
        pl.trick("127.0.0.1", channel.getLocalPort());
        Socket other = channel.accept();
        new DataOutputStream(other.getOutputStream()).writeUTF("hello AA");
        Peer.awaitOutput("Got string hello AA");
        pl.send("hello channel");
        assertEquals("hello channel", new DataInputStream(other.getInputStream()).readUTF());
    }

    @Test
    public void thePluginPagesStartTheirPlugins() throws Exception {
        Peer.mark();
        Browser.load(Browser.window(null, "PControl"), "PControl", null);
        Peer.awaitOutput("Control: got 6");
        Peer.mark();
        Browser.load(Browser.window(null, "Local"), "Local", null);
        Peer.awaitOutput("plugin started");
        Peer.mark();
        // Browser.main runs on its own thread so the test can wait for it with a ten second bound.
        Thread demon = new Thread(() -> Browser.main(new String[] {"LocalDemon"}));
        demon.start();
        // Both texts are awaited, in that order.
        Peer.awaitOutput("Local Demon started", "Err : ");
        demon.join(10000);
        // Fails if the demon's thread is still running after the join's bound.
        assertFalse("init returned", demon.isAlive());
    }
}
