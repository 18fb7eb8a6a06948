/*
 * Command-line client that opens a socket to the given host and port, creates a ThreadOut and a
 * DemonThreadIn on it, and shows a frame of command buttons whose handler drives them. run
 * connects and hands the socket on. Any exception while connecting or setting up exits the process
 * with status 1.
 */
import java.awt.Button;
import java.awt.Frame;
import java.net.Socket;

import tests.threads.DemonThreadIn;

import threads.ThreadOut;

class Demon {

    int port;
    String host;

    Demon(String _host, int _port) {

    port = _port;
    host = new String(_host);
    }

    public void run() {

    System.out.println("Demon started ");

    Socket socket = null;

    try {

        socket = new Socket(host, port);

        handleConnection(socket);

    } catch (Exception e) {
        System.out.println("Err: " + e);
        System.exit(1);
    }
    // This prints only after handleConnection returns, which is after the frame is shown.
    System.out.println("Connected to " + host + " " + port);

    }

    void handleConnection(Socket socket) {

    System.out.println("Connection accepted by remote host, starting threads ......");

    ThreadOut threadout = new ThreadOut(socket);
    DemonThreadIn demonthreadin = new DemonThreadIn(threadout, socket);     // nie spawnowany

    Dialog(threadout, demonthreadin);

    }

    public void Dialog(ThreadOut threadout, DemonThreadIn demonthreadin) {

    Dialog(new MyDemonFrame("DEMON", threadout, demonthreadin));

    }

    /**
     * Static so LocalApp can reuse the same layout. With a null layout each 60 by 30 button is
     * placed absolutely at x 70, in rows 40 apart from y 30 to y 350.
     */
    static void Dialog(Frame frame) {

    Button button[] = new Button[9];

    frame.resize(200,400);
    frame.setLayout(null);

    System.out.println("Demon: adding buttons");

    button[0] = new Button("LOGIN");
    button[1] = new Button("LOGOUT");
    button[2] = new Button("JOIN");
    button[3] = new Button("FINISH");
    button[4] = new Button("EVENT");
    button[5] = new Button("MASTER");
    button[6] = new Button("RJOIN");
    button[7] = new Button("INFO");
    button[8] = new Button("QUIT");

    frame.add(button[0]);
    frame.add(button[1]);
    frame.add(button[2]);
    frame.add(button[3]);
    frame.add(button[4]);
    frame.add(button[5]);
    frame.add(button[6]);
    frame.add(button[7]);
    frame.add(button[8]);

    button[0].reshape(70,30,60,30);
    button[1].reshape(70,70,60,30);
    button[2].reshape(70,110,60,30);
    button[3].reshape(70,150,60,30);
    button[4].reshape(70,190,60,30);
    button[5].reshape(70,230,60,30);
    button[6].reshape(70,270,60,30);
    button[7].reshape(70,310,60,30);
    button[8].reshape(70,350,60,30);

    frame.pack();
    frame.show();

    }

}
