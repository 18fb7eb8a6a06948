import java.net.Socket;

import netscape.plugin.Plugin;

public class LocalDemon extends Plugin {

  public void init() {
      System.out.println("Local Demon started");
      System.out.flush();

      openConnection();
  }

  public void openConnection() {


    try {

        new Socket("demonhost.example", 7000);

    } catch (Exception e) {
        System.out.println("Err : " + e);
	System.out.flush();
    }

    // please write a connection code here, using two
    // threads in, out
 }
}
