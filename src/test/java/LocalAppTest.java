/*
 * Runs the local demon outside a browser against a ServerApp, with a Peer as the second user and a
 * plain socket playing a local application. The first test carries data from the application
 * through the demon and the server to the other member of the session, and back again. The other
 * two tests contact a server that is absent or that drops the connection at once.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.awt.Frame;

import consts.Const;

import messages.CommandMessage;
import messages.EventMessage;
import messages.JoinMessage;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The local demon outside a browser, as LocalApp starts it, with a plain socket as application. */
public class LocalAppTest {

    @Test
    public void aLocalApplicationsEventsGoToTheSessionAndBack() throws Exception {
        int port = Peer.server(new ByteArrayInputStream(new byte[0]));
        Peer.captureOutput();
        Peer dorota = Peer.login(port, "dorota", "<PASSWORD_4>");
        dorota.update(Const.LOGINUPDATE);      // her own
        // Local applications connect to the demon on this port.
        int lport = Peer.freePort();
        LocalApp.main(new String[] {"127.0.0.1", "" + port, "" + lport});
        Frame frame = Peer.frame("LOCAL", null);

        Peer.click(frame, "LOGIN", "emil\n<PASSWORD_5>\n");
        assertEquals(5, dorota.update(Const.LOGINUPDATE).getUID());
        Peer.mark();
        // Session 0 with type 32 opens a new session with emil as master.
        Peer.click(frame, "JOIN", "0\n32\n");
        int SID = dorota.update(Const.MASTERUPDATE).getSID();
        int AID = Peer.number("with number (\\d+) in session " + SID);
        dorota.send(new JoinMessage(Const.BROWSER, SID));    // the local demon's JANS lets her in
        CommandMessage joined = (CommandMessage) dorota.next(Const.COMMAND);

        Socket app = new Socket("127.0.0.1", lport);
        app.setSoTimeout(10000);
        DataOutputStream out = new DataOutputStream(app.getOutputStream());
        byte data[] = "http://localhost/".getBytes();
        // The application sends its AID, the message type, the length and then the bytes; the
        // demon turns DATA into an EVENT to the server under that AID, which the server forwards
        // to dorota's application.
        out.writeInt(AID);
        out.writeInt(Const.DATA);
        out.writeInt(data.length);
        out.write(data);
        EventMessage event = (EventMessage) dorota.next(Const.EVENT);
        assertEquals(joined.getAID(), event.getAID());
        assertArrayEquals(data, event.getData());

        byte back[] = {7, 8, 9};
        dorota.send(new EventMessage(joined.getAID(), back));
        // dorota's EVENT comes back through the demon to the socket as the type, the length and
        // the bytes, with no AID.
        DataInputStream in = new DataInputStream(app.getInputStream());
        assertEquals(Const.DATA, in.readInt());
        byte got[] = new byte[in.readInt()];
        in.readFully(got);
        assertArrayEquals(back, got);

        Peer.mark();
        Peer.click(frame, "INFO", "");
        // INFO shows emil as master and dorota as a member of the session.
        Peer.awaitOutput("Session " + SID + "\nApplication type 32\n UID 5 name emil master\n UID 4 name dorota");
        dorota.logout();
        Peer.click(frame, "LOGOUT", "");
    }

    @Test
    public void anUnreachableServerIsNotHandedToTheDemonThreads() throws Exception {
        // Nothing listens on the server port, so contactServer fails and no output thread is kept.
        main.Local local = new main.Local("127.0.0.1", Peer.freePort(), Peer.freePort());
        local.init();
        local.contactServer();
        assertNull(local.getDemonOut());
    }

    @Test
    public void aBrokenServerConnectionEndsTheLocalDemon() throws Exception {
        Peer.captureOutput();
        ServerSocket server = new ServerSocket(0);
        main.Local local = new main.Local("127.0.0.1", server.getLocalPort(), Peer.freePort());
        local.init();
        local.contactServer();
        Peer.mark();
        // The server accepts and closes at once; the demon's input thread reports the broken
        // connection, and then the demon ends all its threads.
        server.accept().close();
        Peer.awaitOutput("DemonThreadIn: Connection broken", "Local: terminating all threads");
    }
}
