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

/** The test demon's answers, with its threads started as Demon starts them. */
public class DemonTest {

    @Test
    public void theTestDemonAnswersYesAndKeepsItsSessionTable() throws Exception {
        ServerSocket listen = new ServerSocket(0);
        Socket socket = new Socket("127.0.0.1", listen.getLocalPort());
        ThreadOut threadout = new ThreadOut(socket);
        DemonThreadIn demon = new DemonThreadIn(threadout, socket);
        Socket accepted = listen.accept();
        accepted.setSoTimeout(10000);
        Net server = new Net(accepted);

        server.send(new LogaccMessage("emil", 5, ""));
        server.send(new RaskMessage(Const.BROWSER, 4, 1));
        RansMessage rans = (RansMessage) server.receive();
        assertEquals(1, rans.getLocalUID());
        assertEquals(5, rans.getRemoteUID());
        assertEquals(4, rans.getSID());
        assertEquals(Const.YES, rans.getAnswer());

        server.send(new JaskMessage(Const.BROWSER, 4, 3));
        JansMessage jans = (JansMessage) server.receive();
        assertEquals(3, jans.getUID());
        assertEquals(Const.YES, jans.getAnswer());

        server.send(new SupdMessage(Const.ADDUPDATE, 4, Const.BROWSER, 3, "cezary"));
        server.send(new SupdMessage(Const.ADDUPDATE, 4, Const.BROWSER, 5, "emil"));
        server.send(new SupdMessage(Const.MASTERUPDATE, 4, Const.BROWSER, 3, "cezary"));
        server.send(new SupdMessage(Const.REMOVEUPDATE, 4, Const.BROWSER, 5, "emil"));
        server.send(new MaskMessage(4, 5));
        MansMessage mans = (MansMessage) server.receive();
        assertEquals(5, mans.getUID());
        assertEquals(Const.YES, mans.getAnswer());
        assertTrue(demon.dst.inSession(4, 3));
        assertFalse(demon.dst.inSession(4, 5));
        assertEquals(Const.BROWSER, demon.dst.getType(4));

        server.send(new SupdMessage(Const.REMOVEUPDATE, 4, Const.BROWSER, 0, ""));
        server.send(new MaskMessage(4, 5));
        server.receive();
        assertEquals(Const.UNDEFINED, demon.dst.getType(4));
    }
}
