/*
 * Netscape plugin that declares a native runApplication method; its init only logs startup.
 */
import netscape.plugin.Plugin;

public class Local extends Plugin {

    public native void runApplication(String document, int port, int minor);

    public void init() {
      System.out.println("plugin started");
    }
}
