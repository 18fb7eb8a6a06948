/**
 * Runs the server on the port in the first argument, else 6000.
 */
public class ServerApp {
    
    public static void main (String args[]){
	int port;
	try {
	    port = Integer.parseInt(args[0]);
	} catch(Exception e) {
	    port =6000;
	}
	Server serv = new Server(port);
	serv.run();
    }
}
