import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import consts.Const;

import messages.CommandMessage;
import messages.JoinMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The server's console, as ServerApp starts it. */
public class InfoTest {

    @Test
    public void theConsoleListsApplicationsParticipantsAndSessions() throws Exception {
        PipedOutputStream console = new PipedOutputStream();
        int port = Peer.server(new PipedInputStream(console));
        Peer.captureOutput();
        Peer cezary = Peer.login(port, "cezary", "<PASSWORD_3>");
        cezary.send(new JoinMessage(Const.BROWSER, 0));
        CommandMessage c = (CommandMessage) cezary.next(Const.COMMAND);
        cezary.update(Const.MASTERUPDATE);      // all that the JOIN sends is sent
        String app = "AID: " + c.getAID() + " SID: " + c.getSID() + " app: HTML BROWSER user: cezary";
        Peer.awaitOutput(app);     // the listing after each message, printed in two parts
        Peer.mark();
        console.write("1\n2\n3\n".getBytes());
        console.flush();
        Peer.awaitOutput("APPLICATIONS\n" + app + " master", "Participants ****************\nUser 3 host ",
                "SID " + c.getSID() + " AT 32 master 3", "Sesssion " + c.getSID() + " *****************\nAID " + c.getAID());
        Peer.mark();
        console.close();      // the end of input ends the menu, not a loop of failed choices
        Peer.awaitOutput("Info: end of input");
        Thread.sleep(500);
        assertEquals(-1, Peer.indexOf("Not implemented yet", Peer.from));
    }
}
