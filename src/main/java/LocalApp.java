/*
 * Entry point: parses host, port and local port from three arguments, builds a Local, calls init
 * then contactServer, and shows Demon's button layout in a MyLocalFrame wired to Local's demon
 * streams.
 */
import main.Local;

public class LocalApp {

    public static void main(String args[]) {

      String host   = args[0];
      int port      = Integer.parseInt(args[1]);
      int lport     = Integer.parseInt(args[2]);
      Local local = new Local(host, port, lport);

      local.init();
      local.contactServer();

      Demon.Dialog(new MyLocalFrame("LOCAL", local.getDemonOut(), local.getDemonIn()));

    }

}
