import consts.Const;

import interfaces.ControlAppletBase;

import java.awt.Button;
import java.awt.Container;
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


    private int last;

    public void init() {

	System.out.println("Applet kontratakuje .............................");

	super.register();

    Dialog();

    }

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

	((Container) this).add(button[0]);
	((Container) this).add(button[1]);
	((Container) this).add(button[2]);
	((Container) this).add(button[3]);
	((Container) this).add(button[4]);
	((Container) this).add(button[5]);
	((Container) this).add(button[6]);
	((Container) this).add(button[7]);
	((Container) this).add(button[8]);

    }

    public boolean action(Event evt, Object arg) {

    if (arg.equals("LOGIN")) {
	  try {
              last = 11;
              new MyFrame("LOGIN: username password ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

            return true;

    } else if (arg.equals("LOGOUT")) {
	  try {
              last = 13;
              new MyFrame("LOGOUT: UID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

            return true;

    } else if (arg.equals("JOIN")) {
	  try {
              last = 14;
              new MyFrame("JOIN: AT SID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

            return true;

    } else if (arg.equals("FINISH")) {
	  try {
              last = 2;
              new MyFrame("FINISH: AID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("EVENT")) {
	  try {
              last = 3;
              new MyFrame("EVENT: AID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("MASTER")) {
	  try {
              last = 8;
              new MyFrame("MASTER: SID ", this);

	    } catch (Exception e) {
	     e.printStackTrace();
	    }

        return true;

    } else if (arg.equals("RJOIN")) {
	  try {
              last = 4;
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

        switch(last) {

	case 11 : {

            String a = cmd[0];
	    String b = cmd[1];

	    sendServer(new LoginMessage(a,b));

	    break;

	    }
	case 13 : {

            int a = Integer.parseInt(cmd[0]);

	    sendServer(new LogoutMessage(a));

	    break;

	    }
	case 14 : {

            int a = Integer.parseInt(cmd[0]);
	    int b = Integer.parseInt(cmd[1]);

	    sendServer(new JoinMessage(a,b));

	    break;

	    }
	case 2 : {

            int a = Integer.parseInt(cmd[0]);

	    sendServer(new FinishMessage(a));
	    finish(a);

	    break;

	    }
	case 3 : {

            int a = Integer.parseInt(cmd[0]);
	    byte m[] = new byte[25];
	    for (int i=0; i<25; i++) m[i] = (byte) (i % 10);

	    sendServer(new EventMessage(a,m));

	    break;

	    }
	case 8 : {

            int a = Integer.parseInt(cmd[0]);

	    sendServer(new MasterMessage(a));

	    break;

	    }
	case 4 : {

            int a = Integer.parseInt(cmd[0]);
	    int b = Integer.parseInt(cmd[1]);
	    int c = Integer.parseInt(cmd[2]);

	    sendServer(new RjoinMessage(a,b,c));

	    break;

	    }
	default : {
            System.out.println("Control: not implemented yet");
	}

	}

        last = 17;

    }

}
