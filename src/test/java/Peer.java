import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import consts.Const;

import messages.LogaccMessage;
import messages.LoginMessage;
import messages.LogoutMessage;
import messages.Message;
import messages.Net;
import messages.SupdMessage;

import static org.junit.Assert.assertTrue;

/** A demon as the server sees it (a plain messages.Net), and the tests' server and console. */
class Peer {
    Net net;
    int UID;

    Peer(int port) throws IOException {
        Socket s = new Socket("127.0.0.1", port);
        s.setSoTimeout(10000);
        net = new Net(s);
    }

    /** Logs in: a peer for the user, its UID set (0 when refused). */
    static Peer login(int port, String user, String passwd) throws IOException {
        Peer p = new Peer(port);
        p.send(new LoginMessage(user, passwd));
        p.UID = ((LogaccMessage) p.next(Const.LOGACC)).getUID();
        return p;
    }

    void send(Message msg) throws IOException {
        net.send(msg);
    }

    /** The next message of that type; the others are passed over. */
    Message next(int type) throws IOException {
        Message m;
        do {
            m = net.receive();
        } while (m == null || m.getType() != type);
        return m;
    }

    /** The next update of that kind. */
    SupdMessage update(int param) throws IOException {
        SupdMessage m;
        do {
            m = (SupdMessage) next(Const.SUPD);
        } while (m.getPARAM() != param);
        return m;
    }

    /** Logs out and waits until the server has done it (its answer to a later login). */
    void logout() throws IOException {
        send(new LogoutMessage(UID));
        send(new LoginMessage("", ""));
        next(Const.LOGACC);
        net.close();
    }

    /** A port nothing listens on. */
    static int freePort() throws IOException {
        ServerSocket free = new ServerSocket(0);
        free.close();
        return free.getLocalPort();
    }

    /** Starts ServerApp on a free port, with its console reading the given stream. */
    static int server(InputStream console) throws Exception {
        System.setIn(console);
        final int port = freePort();
        Thread t = new Thread(() -> ServerApp.main(new String[] {"" + port}));
        t.setDaemon(true);
        t.start();
        for (int i = 0; ; i++) {
            try {
                new Socket("127.0.0.1", port).close();
                return port;
            } catch (IOException e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** Clicks the button with that label, its fields read from the given console lines. */
    static void click(java.awt.Container c, String label, String console) {
        System.setIn(new java.io.ByteArrayInputStream(console.getBytes()));
        for (java.awt.Component b : c.getComponents()) {
            if (b instanceof java.awt.Button && label.equals(((java.awt.Button) b).getLabel())) {
                b.dispatchEvent(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, label));
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Types the text into the first text field. */
    static void type(java.awt.Container c, String text) {
        for (java.awt.Component t : c.getComponents()) {
            if (t instanceof java.awt.TextField) {
                ((java.awt.TextField) t).setText(text);
                return;
            }
        }
        throw new AssertionError("no text field");
    }

    /** Waits for a shown window whose title starts so, other than the one given. */
    static java.awt.Frame frame(String title, java.awt.Frame other) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (java.awt.Frame f : java.awt.Frame.getFrames()) {
                if (String.valueOf(f.getTitle()).startsWith(title) && f.isShowing() && f != other) return f;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + title);
    }

    /** Waits until the pattern is printed, and gives its first group as a number. */
    static int number(String pattern) throws InterruptedException {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(pattern);
        for (int i = 0; i < 100; i++) {
            java.util.regex.Matcher m;
            synchronized (Peer.class) {
                m = p.matcher(out.toString().substring(from));
            }
            if (m.find()) return Integer.parseInt(m.group(1));
            Thread.sleep(100);
        }
        throw new AssertionError("not printed: " + pattern);
    }

    static ByteArrayOutputStream out;
    static int from;

    /** From now on, what is printed is also kept, for awaitOutput. */
    static synchronized void captureOutput() {
        if (out != null) return;
        out = new ByteArrayOutputStream();
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte b[], int off, int len) {
                console.write(b, off, len);
                synchronized (Peer.class) { out.write(b, off, len); }
            }
        }, true));
    }

    /** awaitOutput looks at what is printed from now on. */
    static synchronized void mark() {
        from = out.size();
    }

    /** Waits until the texts have been printed, in that order, since captureOutput or mark. */
    static void awaitOutput(String... texts) throws InterruptedException {
        int at = from;
        for (String text : texts) {
            int found;
            for (int i = 0; (found = indexOf(text, at)) < 0 && i < 100; i++) Thread.sleep(100);
            assertTrue("printed: " + text, found >= 0);
            at = found + text.length();
        }
    }

    static synchronized int indexOf(String text, int at) {
        return out.toString().indexOf(text, at);
    }
}
