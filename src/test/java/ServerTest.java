/*
 * Exercises the central server over real sockets, with each demon played by a Peer that logs in
 * and then sends or awaits protocol messages. One ServerApp, started once with an empty console,
 * serves every test. A user already logged in cannot log in again, so each test that logs users in
 * logs them out at the end. adam and beata get UIDs 1 and 2. open() and join() are the two ways
 * into a session, a new JOIN and a JOIN the master approves, and most tests build on them.
 */
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import consts.Const;

import messages.CommandMessage;
import messages.EventMessage;
import messages.FinishMessage;
import messages.JansMessage;
import messages.JaskMessage;
import messages.JoinMessage;
import messages.LogaccMessage;
import messages.MansMessage;
import messages.MaskMessage;
import messages.MasterMessage;
import messages.Net;
import messages.RansMessage;
import messages.RaskMessage;
import messages.RjoinMessage;
import messages.SupdMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The central server's jobs, over real sockets, with ServerApp as it is started. */
public class ServerTest {
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        port = Peer.server(new ByteArrayInputStream(new byte[0]));
    }

    static Peer adam() throws Exception {
        return Peer.login(port, "adam", "<PASSWORD_1>");
    }

    static Peer beata() throws Exception {
        return Peer.login(port, "beata", "<PASSWORD_2>");
    }

    /** JOIN of a new session: the joining user is its master. */
    static CommandMessage open(Peer p) throws Exception {
        // With SID 0 the server opens a new session whose master is the sender and sends it a
        // COMMAND; the SUPD updates that come before it are passed over.
        p.send(new JoinMessage(Const.BROWSER, 0));
        return (CommandMessage) p.next(Const.COMMAND);
    }

    /** The second user joins the first one's session, the master answering the JASK. */
    static CommandMessage join(Peer master, Peer p, int SID) throws Exception {
        // The server forwards this JOIN to the master as a JASK; the master's YES makes the server
        // add the user the JASK names and send that user a COMMAND.
        p.send(new JoinMessage(Const.BROWSER, SID));
        JaskMessage ask = (JaskMessage) master.next(Const.JASK);
        master.send(new JansMessage(ask.getAT(), ask.getSID(), ask.getUID(), Const.YES));
        return (CommandMessage) p.next(Const.COMMAND);
    }

    @Test
    public void loginUpdatesEveryUserAndLogoutLetsTheUserInAgain() throws Exception {
        Peer adam = adam();
        assertEquals(1, adam.UID);
        // The server adds the new user's output thread before broadcasting, so adam receives his
        // own LOGINUPDATE.
        assertEquals(1, adam.update(Const.LOGINUPDATE).getUID());
        Peer beata = beata();
        SupdMessage in = adam.update(Const.LOGINUPDATE);
        assertEquals(2, in.getUID());
        assertEquals("beata", in.getName());
        // Logout deletes the participant, so the same user's next login is accepted with the same
        // UID.
        beata.logout();
        assertEquals(2, adam.update(Const.LOGOUTUPDATE).getUID());
        beata = beata();
        assertEquals(2, beata.UID);
        beata.logout();
        adam.logout();
    }

    @Test
    public void loginIsRefusedForAWrongPasswordAndForAUserLoggedIn() throws Exception {
        LogaccMessage refused;
        Peer wrong = new Peer(port);
        wrong.send(new messages.LoginMessage("adam", "wrong"));
        refused = (LogaccMessage) wrong.next(Const.LOGACC);
        // A refused login gets UID 0 and empty privileges.
        assertEquals(0, refused.getUID());
        assertEquals("", refused.getPrivileges());
        Peer adam = adam();
        assertEquals(1, adam.UID);
        // A second login of a user who is logged in is refused just as a wrong password is.
        assertEquals(0, adam().UID);
        adam.logout();
    }

    @Test
    public void joinOpensASessionAndTheMastersYesLetsTheNextUserIn() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        CommandMessage first = open(adam);
        // PARAM carries the name of the application type.
        assertEquals("HTML BROWSER", first.getPARAM());
        assertEquals(Const.BROWSER, first.getAT());
        assertEquals(1, adam.update(Const.ADDUPDATE).getUID());
        // The JOIN broadcasts ADDUPDATE and then MASTERUPDATE; beata's wait passes the ADDUPDATE
        // over.
        SupdMessage master = beata.update(Const.MASTERUPDATE);
        assertEquals(first.getSID(), master.getSID());
        assertEquals(1, master.getUID());
        CommandMessage second = join(adam, beata, first.getSID());
        assertEquals(first.getSID(), second.getSID());
        // Each application takes the next value of the server-wide lastAID, and none is made
        // between these two joins, so the AIDs are consecutive.
        assertEquals(first.getAID() + 1, second.getAID());
        assertEquals(2, adam.update(Const.ADDUPDATE).getUID());
        beata.logout();
        adam.logout();
    }

    @Test
    public void joinOfAnUnknownSessionOrAMastersNoAnswersNo() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        // No session has SID 9999 here, so its type has no name and the server answers NO at once,
        // echoing the SID.
        beata.send(new JoinMessage(Const.BROWSER, 9999));
        JansMessage no = (JansMessage) beata.next(Const.JANS);
        assertEquals(Const.NO, no.getAnswer());
        assertEquals(9999, no.getSID());
        int SID = open(adam).getSID();
        beata.send(new JoinMessage(Const.BROWSER, SID));
        JaskMessage ask = (JaskMessage) adam.next(Const.JASK);
        assertEquals(2, ask.getUID());
        // The master's NO is forwarded unchanged to the asking user, UID 2.
        adam.send(new JansMessage(ask.getAT(), SID, ask.getUID(), Const.NO));
        no = (JansMessage) beata.next(Const.JANS);
        assertEquals(Const.NO, no.getAnswer());
        assertEquals(SID, no.getSID());
        beata.logout();
        adam.logout();
    }

    @Test
    public void eventReachesTheOtherApplicationsOfTheSession() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        CommandMessage a = open(adam);
        CommandMessage b = join(adam, beata, a.getSID());
        byte data[] = {1, 2, 3, 4, 5};
        // The server hands each EVENT to its commutation thread, which delivers it to the
        // session's other application under that application's AID.
        for (int i = 0; i < 10; i++) beata.send(new EventMessage(b.getAID(), data));
        for (int i = 0; i < 10; i++) {     // each one, none held back in a queue
            EventMessage got = (EventMessage) adam.next(Const.EVENT);
            assertEquals(a.getAID(), got.getAID());
            assertArrayEquals(data, got.getData());
        }
        beata.logout();
        adam.logout();
    }

    @Test
    public void anEventCutShortByAClosedConnectionIsAnError() throws Exception {
        ServerSocket listen = new ServerSocket(0);
        Socket sender = new Socket("127.0.0.1", listen.getLocalPort());
        // No server runs here: a Net reads a stream written by hand.
        Net net = new Net(listen.accept());
        DataOutputStream out = new DataOutputStream(sender.getOutputStream());
        out.writeInt(Const.EVENT);
        out.writeInt(1);
        // The header announces an event of 25 bytes, but only 3 follow before the socket closes.
        out.writeInt(25);
        out.write(new byte[] {1, 2, 3});
        sender.close();
        // receive must throw an IOException rather than return a partial event.
        try {
            net.receive();
            fail("an event of 3 of its 25 bytes was read");
        } catch (IOException e) {
        }
    }

    @Test
    public void rjoinInvitesAUserWhoseYesAddsAndWhoseNoGoesBack() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        // Session 0 makes the server open a new session with adam as master and send beata, UID 2,
        // a RASK naming adam.
        adam.send(new RjoinMessage(Const.BROWSER, 0, 2));
        RaskMessage ask = (RaskMessage) beata.next(Const.RASK);
        assertEquals(1, ask.getLocalUID());
        // beata's YES adds the remote user, herself, to the session, and she gets a COMMAND for
        // it.
        beata.send(new RansMessage(ask.getAT(), 1, 2, ask.getSID(), Const.YES));
        CommandMessage c = (CommandMessage) beata.next(Const.COMMAND);
        assertEquals(ask.getSID(), c.getSID());
        adam.send(new RjoinMessage(Const.BROWSER, 0, 2));
        ask = (RaskMessage) beata.next(Const.RASK);
        // A NO is forwarded unchanged to the local user, adam.
        beata.send(new RansMessage(ask.getAT(), 1, 2, ask.getSID(), Const.NO));
        RansMessage no = (RansMessage) adam.next(Const.RANS);
        assertEquals(Const.NO, no.getAnswer());
        beata.logout();
        adam.logout();
    }

    @Test
    public void masterAsksTheMasterWhoseYesMakesANewMasterAndWhoseNoGoesBack() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        int SID = open(adam).getSID();
        join(adam, beata, SID);
        // The MASTER request reaches the session's current master as a MASK.
        beata.send(new MasterMessage(SID));
        MaskMessage ask = (MaskMessage) adam.next(Const.MASK);
        assertEquals(2, ask.getUID());
        // adam's YES makes beata master, which is broadcast as a MASTERUPDATE.
        adam.send(new MansMessage(SID, 2, Const.YES));
        SupdMessage m = beata.update(Const.MASTERUPDATE);
        assertEquals(2, m.getUID());
        // beata is now master, so adam's request reaches her, and her NO returns to adam as a
        // MANS.
        adam.send(new MasterMessage(SID));
        ask = (MaskMessage) beata.next(Const.MASK);
        beata.send(new MansMessage(SID, 1, Const.NO));
        assertEquals(Const.NO, ((MansMessage) adam.next(Const.MANS)).getAnswer());
        beata.logout();
        adam.logout();
    }

    @Test
    public void finishOfTheMasterHandsTheSessionOnAndTheLastOneClosesIt() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        CommandMessage a = open(adam);
        CommandMessage b = join(adam, beata, a.getSID());
        // adam is master but not the last member, so the server first hands the mastership to the
        // remaining member, beata, and then broadcasts adam's removal.
        adam.send(new FinishMessage(a.getAID()));
        assertEquals(2, beata.update(Const.MASTERUPDATE).getUID());
        SupdMessage left = beata.update(Const.REMOVEUPDATE);
        assertEquals(1, left.getUID());
        assertEquals(a.getSID(), left.getSID());
        // beata's application is the last one, so the session is removed, broadcast with UID 0.
        beata.send(new FinishMessage(b.getAID()));
        SupdMessage closed = beata.update(Const.REMOVEUPDATE);
        assertEquals(0, closed.getUID());
        assertEquals(a.getSID(), closed.getSID());
        // The removed session has no type any more, so a JOIN of it is answered NO.
        adam.send(new JoinMessage(Const.BROWSER, a.getSID()));
        assertEquals(Const.NO, ((JansMessage) adam.next(Const.JANS)).getAnswer());
        beata.logout();
        adam.logout();
    }

    @Test
    public void aBrokenConnectionLogsTheUserOutAndFinishesItsApplications() throws Exception {
        Peer adam = adam();
        Peer beata = beata();
        int SID = open(adam).getSID();
        join(adam, beata, SID);
        // Closing beata's connection is expected to log her out: her application is finished
        // before the logout update, and these two waits check that order.
        beata.net.close();
        assertEquals(2, adam.update(Const.REMOVEUPDATE).getUID());
        assertEquals(2, adam.update(Const.LOGOUTUPDATE).getUID());
        // Her UID is free again after the logout.
        beata = beata();
        assertEquals(2, beata.UID);
        beata.logout();
        adam.logout();
    }
}
