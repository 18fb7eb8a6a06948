/*
 * Checks the demon side of the protocol in three ways. The DemonApp window is driven by button
 * clicks whose fields come from console lines. Proba runs in its own JVM and its printed output is
 * checked. A test demon built from ThreadOut and DemonThreadIn sends replies that are read on the
 * other end of a local socket pair. The first test watches the server through a Peer, and the last
 * acts as the server itself, so what the demon sends is checked message by message.
 */
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import consts.Const;

import messages.JansMessage;
import messages.JaskMessage;
import messages.LogaccMessage;
import messages.MansMessage;
import messages.MaskMessage;
import messages.Net;
import messages.RansMessage;
import messages.RaskMessage;
import messages.SupdMessage;

import org.junit.Test;

import tests.threads.DemonThreadIn;

import threads.ThreadOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The test demon, DemonApp, and Proba. */
public class DemonTest {

    @Test
    public void demonAppsButtonsSendWhatIsTypedOnTheConsole() throws Exception {
        int port = Peer.server(new ByteArrayInputStream(new byte[0]));
        Peer.captureOutput();
        Peer watcher = Peer.login(port, "user2", "<PASSWORD_7>");
        // The watcher's own LOGINUPDATE is consumed first, so the next wait for that kind finds
        // user1's.
        watcher.update(Const.LOGINUPDATE);
        DemonApp.main(new String[] {"127.0.0.1", "" + port});
        Frame frame = Peer.frame("DEMON", null);
        // Peer.click feeds these lines as System.in, the username and then the password, before
        // pressing the button.
        Peer.click(frame, "LOGIN", "user1\n<PASSWORD_6>\n");
        assertEquals(6, watcher.update(Const.LOGINUPDATE).getUID());
        Peer.mark();
        // For this window the session comes before the application type: session 0 with type 32
        // opens a new session.
        Peer.click(frame, "JOIN", "0\n32\n");
        assertEquals(6, watcher.update(Const.MASTERUPDATE).getUID());
        Peer.awaitOutput("UID 6 param 25");      // the demon's own update
        Peer.mark();
        Peer.click(frame, "INFO", "");
        // INFO lists the session's members, with user1 as its master.
        Peer.awaitOutput(" UID 6 name user1 master");
        Peer.click(frame, "LOGOUT", "");
        assertEquals(6, watcher.update(Const.LOGOUTUPDATE).getUID());
        frame.dispose();
        watcher.logout();
    }

    @Test
    public void probaPrintsTheLookUpsOfItsSampleNames() throws Exception {
        // Proba runs in a separate JVM with the same classpath and only java.desktop and its
        // dependencies as modules, its error output merged into its standard output.
        Process proba = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "--limit-modules", "java.desktop", "-cp", System.getProperty("java.class.path"), "Proba")
            .redirectErrorStream(true).start();
        InputStream in = proba.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo reads until the end of Proba's output stream.
        in.transferTo(out);
        String printed = out.toString();
        // Each failed lookup prints a message followed by the value it returned.
        assertTrue(printed, printed.contains("user_a does not have an account, cannot find UID\n-1\n"));
        assertTrue(printed, printed.contains("user_d does not have an account, cannot find password\nnull\n"));
        assertTrue(printed, printed.contains("user_d does not have an account, cannot find password\n0\n"));
    }

    @Test
    public void theTestDemonAnswersYesAndKeepsItsSessionTable() throws Exception {
        ServerSocket listen = new ServerSocket(0);
        Socket socket = new Socket("127.0.0.1", listen.getLocalPort());
        // The demon's threads own the connecting end, and the accepted end plays the server.
        ThreadOut threadout = new ThreadOut(socket);
        DemonThreadIn demon = new DemonThreadIn(threadout, socket);
        Socket accepted = listen.accept();
        // The read timeout makes a missing reply fail the test after ten seconds instead of
        // blocking it.
        accepted.setSoTimeout(10000);
        Net server = new Net(accepted);

        // The LOGACC tells the demon that its user is emil, with UID 5.
        server.send(new LogaccMessage("emil", 5, ""));
        // A RASK for session 4 from UID 1; the test demon answers YES, naming 1 as the local user
        // and itself, 5, as the remote one.
        server.send(new RaskMessage(Const.BROWSER, 4, 1));
        RansMessage rans = (RansMessage) server.receive();
        assertEquals(1, rans.getLocalUID());
        assertEquals(5, rans.getRemoteUID());
        assertEquals(4, rans.getSID());
        assertEquals(Const.YES, rans.getAnswer());

        // A JASK to let UID 3 into session 4 is answered YES for that UID.
        server.send(new JaskMessage(Const.BROWSER, 4, 3));
        JansMessage jans = (JansMessage) server.receive();
        assertEquals(3, jans.getUID());
        assertEquals(Const.YES, jans.getAnswer());

        // These updates build the demon's session table: 3 and 5 are added, 3 is made master, then
        // 5 is removed.
        server.send(new SupdMessage(Const.ADDUPDATE, 4, Const.BROWSER, 3, "cezary"));
        server.send(new SupdMessage(Const.ADDUPDATE, 4, Const.BROWSER, 5, "emil"));
        server.send(new SupdMessage(Const.MASTERUPDATE, 4, Const.BROWSER, 3, "cezary"));
        server.send(new SupdMessage(Const.REMOVEUPDATE, 4, Const.BROWSER, 5, "emil"));
        // The reply to this MASK is awaited before dst is read, so the table is checked only after
        // the demon has answered a message sent after the updates.
        server.send(new MaskMessage(4, 5));
        MansMessage mans = (MansMessage) server.receive();
        assertEquals(5, mans.getUID());
        assertEquals(Const.YES, mans.getAnswer());
        assertTrue(demon.dst.inSession(4, 3));
        assertFalse(demon.dst.inSession(4, 5));
        assertEquals(Const.BROWSER, demon.dst.getType(4));

        // A REMOVEUPDATE with UID 0, which the server sends when a session's last application
        // ends, removes the whole session, so its type reads UNDEFINED.
        server.send(new SupdMessage(Const.REMOVEUPDATE, 4, Const.BROWSER, 0, ""));
        server.send(new MaskMessage(4, 5));
        server.receive();
        assertEquals(Const.UNDEFINED, demon.dst.getType(4));
    }
}
