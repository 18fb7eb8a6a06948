/*
 * Wraps a socket with data streams for the application side. send writes any Message, while
 * receive always parses an AppEventMessage and waitForRegister reads one bare int. A failure while
 * setting up the streams or reading the register value ends the process.
 */
package messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class AppNet{
    Socket socket;
    DataInputStream in;
    DataOutputStream out;

    public AppNet(Socket s){
        socket = s;
        try{
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }
        catch (Exception e){ 
			System.out.println("Err: "+e);
            System.exit(1);
		}
	}

    public void send(Message msg) throws IOException{
            msg.send(out);
    }

    public AppEventMessage receive() throws IOException{
        return new AppEventMessage(in);
	}

    /**
     * Reads a single int with no type prefix and blocks until it arrives; any error exits the JVM.
     */
    public int waitForRegister(){
        int val=0;
        System.out.println("wait ForRegister waiting for AID");
		try{
            val=in.readInt();
        }
        catch (Exception e){
            System.out.println("Err: "+e);
            System.exit(1);
        }
        return val;
    }

	public void close(){
		System.out.println("Closing connection");
		// Flushes out before closing the socket; errors here are only printed.
		try{
			out.flush();
		    socket.close();
		}
		catch (Exception e){ System.out.println("Err: "+e);}
	}

}
