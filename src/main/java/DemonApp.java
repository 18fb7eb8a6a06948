/**
 * Entry point: reads the host and a numeric port from the first two arguments and runs a Demon.
 */
public class DemonApp {

    public static void main(String[] args) {

    String host = args[0];
    int port = Integer.parseInt(args[1]);

    Demon demon = new Demon(host, port);

    demon.run();

    }

}
