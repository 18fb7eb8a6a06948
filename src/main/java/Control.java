/*
 * Applet control panel that lets a user build protocol messages by hand. action records the
 * pressed command in last and opens a MyFrame prompt. When the prompt's OK is pressed, MyFrame
 * calls receive with the whitespace-split text. receive parses the fields for that command, builds
 * the matching message and sends it through sendServer. So last must be set before the prompt is
 * answered, and receive resets it afterwards. Server COMMAND messages start an applet from their
 * parameter and AID.
 */
import consts.Const;

import interfaces.ControlAppletBase;

import java.awt.Button;
import java.awt.Event;

import messages.CommandMessage;
import messages.EventMessage;
import messages.FinishMessage;
import messages.JoinMessage;
import messages.LoginMessage;
import messages.LogoutMessage;
import messages.MasterMessage;
import messages.Message;
import messages.RjoinMessage;

public class Control extends ControlAppletBase implements Walek {


    /**
     * Command kind of the prompt opened most recently; receive reads it and then resets it.
     */
    private int last;

    public void init() {

	System.out.println("Applet kontratakuje .............................");

	// Runs before Dialog, so registration happens before any button exists.
	super.register();

    Dialog();

    }

    /**
     * Only COMMAND messages are acted on; any other type is ignored.
     */
    synchronized public void receiveServer(Message msg) {

	if (msg.getType() == Const.COMMAND) {
	    CommandMessage cmd = (CommandMessage) msg;
	    startApplet(cmd.getPARAM(), cmd.getAID(), "rzepa");
	}

    }

    synchronized public void receiveApp(int conn, Message msg) {

    }

    public void Dialog() {

        Button button[] = new Button[9];

	button[0] = new Button("LOGIN");
	button[1] = new Button("LOGOUT");
	button[2] = new Button("JOIN");
	button[3] = new Button("FINISH");
	button[4] = new Button("EVENT");
	button[5] = new Button("MASTER");
	button[6] = new Button("RJOIN");
	button[7] = new Button("INFO");
	button[8] = new Button("QUIT");

	add(button[0]);
	add(button[1]);
	add(button[2]);
	add(button[3]);
	add(button[4]);
	add(button[5]);
	add(button[6]);
	add(button[7]);
	add(button[8]);

    }

    /**
     * INFO and QUIT only print. Any other label returns false without calling the superclass.
     */
    public boolean action(Event evt, Object arg) {

    if (arg.equals("LOGIN")) {
	  try {
              last = Const.LOGIN;
              // Opening a second prompt before answering the first overwrites last, so whichever
              // frame is answered is parsed as the newer command.
              new MyFrame("LOGIN: username password ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

            return true;

    } else if (arg.equals("LOGOUT")) {
	  try {
              last = Const.LOGOUT;
              new MyFrame("LOGOUT: UID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

            return true;

    } else if (arg.equals("JOIN")) {
	  try {
              last = Const.JOIN;
              new MyFrame("JOIN: AT SID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

            return true;

    } else if (arg.equals("FINISH")) {
	  try {
              last = Const.FINISH;
              new MyFrame("FINISH: AID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("EVENT")) {
	  try {
              last = Const.EVENT;
              new MyFrame("EVENT: AID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("MASTER")) {
	  try {
              last = Const.MASTER;
              new MyFrame("MASTER: SID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("RJOIN")) {
	  try {
              last = Const.RJOIN;
              new MyFrame("RJOIN: AT SID remoteUID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("INFO")) {
	  try {
              System.out.println("INFO");

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("QUIT")) {
	  try {
              System.out.println("QUIT");

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else
        return false;

    }

    // walek

    public void receive(String cmd[]) {

        // Tokens are used by position. For example, JOIN with the text 3 7 gives at 3 and sid 7
        // and sends JoinMessage(3,7). Missing or non-numeric tokens throw out of this method to
        // MyFrame, which logs the error and keeps its window open.
        switch(last) {

	case Const.LOGIN : {

            String username = cmd[0];
	    String passwd = cmd[1];

	    sendServer(new LoginMessage(username,passwd));

	    break;

	    }
	case Const.LOGOUT : {

            int uid = Integer.parseInt(cmd[0]);

	    sendServer(new LogoutMessage(uid));

	    break;

	    }
	case Const.JOIN : {

            int at = Integer.parseInt(cmd[0]);
	    int sid = Integer.parseInt(cmd[1]);

	    sendServer(new JoinMessage(at,sid));

	    break;

	    }
	case Const.FINISH : {

            int aid = Integer.parseInt(cmd[0]);

	    sendServer(new FinishMessage(aid));
	    // After FINISH is sent, the same AID is also finished locally.
	    finish(aid);

	    break;

	    }
	case Const.EVENT : {

            int aid = Integer.parseInt(cmd[0]);
	    // Fixed 25-byte payload that cycles through 0 to 9: 0 to 9, 0 to 9, then 0 to 4.
	    byte m[] = new byte[25];
	    for (int i=0; i<25; i++) m[i] = (byte) (i % 10);

	    sendServer(new EventMessage(aid,m));

	    break;

	    }
	case Const.MASTER : {

            int sid = Integer.parseInt(cmd[0]);

	    sendServer(new MasterMessage(sid));

	    break;

	    }
	case Const.RJOIN : {

            int at = Integer.parseInt(cmd[0]);
	    int sid = Integer.parseInt(cmd[1]);
	    int remoteUID = Integer.parseInt(cmd[2]);

	    sendServer(new RjoinMessage(at,sid,remoteUID));

	    break;

	    }
	// Reached when last is UNDEFINED or a kind with no case here.
	default : {
            System.out.println("Control: not implemented yet");
	}

	}

        // This line is skipped when parsing throws, so a retry from the same frame reuses the
        // command.
        last = Const.UNDEFINED;

    }

}
