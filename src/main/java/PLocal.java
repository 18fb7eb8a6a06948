/*
 * Browser plugin exposing a native application launcher and a getter that always returns 6.
 */
import netscape.plugin.Plugin;

public class PLocal extends Plugin{
    
    public PLocal(){
	super();
    }

    public void init(){
	System.out.println("plugin started");
    }

    public native void runApplication(String name,int wsp1,int wsp2);
    
    public int getLiczba(){
	return 6;
    }
    
}
