/*
 * Wraps a socket for the peer side. receive reads the type int and dispatches to the matching
 * subclass's stream constructor, which reads the remaining fields, while send writes any message.
 * sendUID and receiveUID add a leading int UID before the type, so both ends must use the same
 * pair. The constructor resolves the peer's host name once and exits the process if stream setup
 * fails.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class Net{
	Socket socket;
	DataInputStream in;
	DataOutputStream out;
	String host;

    public Net(Socket s){
        socket = s;
        try{
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
	    // getHostName may perform a reverse DNS lookup, which can block.
	    host = new String(socket.getInetAddress().getHostName());
        }catch (Exception e){
			System.out.println("Err: "+e);
            System.exit(1);
		}
	}

    public void send(Message msg) throws IOException{
		msg.send(out);
    }
    
    public void sendUID(IntUID iuid,Message msg) throws IOException{
		// The UID is written before the message's own type int, so the receiver must call
		// receiveUID rather than receive.
		out.writeInt(iuid.getUID());
        msg.send(out);
    }

	public Message receive() throws IOException{
		int type;
		Message msg;
		
        type = in.readInt();
		// No case handles DATA or CONTROL; AppNet reads those as AppEventMessage.
		switch(type){
		    case Const.COMMAND: msg = new CommandMessage(in);
				    break;
		    case Const.FINISH: msg = new FinishMessage(in);
				    break;
            case Const.EVENT: msg = new EventMessage(in);
                    break;
            case Const.RJOIN: msg = new RjoinMessage(in);
                    break;
            case Const.RASK: msg = new RaskMessage(in);
                    break;
            case Const.RANS: msg = new RansMessage(in);
                    break;
            case Const.SUPD: msg = new SupdMessage(in);
                    break;
            case Const.MASTER: msg = new MasterMessage(in);
                    break;
            case Const.MASK: msg = new MaskMessage(in);
                    break;
			case Const.MANS: msg = new MansMessage(in);
					 break;	
			case Const.LOGIN: System.out.println("Login received");
				     msg = new LoginMessage(in);
					 break;
			case Const.LOGACC: msg = new LogaccMessage(in);
					 break;
			case Const.LOGOUT: msg = new LogoutMessage(in);
					 break;
			case Const.JOIN: msg = new JoinMessage(in);
					 break;
			case Const.JASK: msg = new JaskMessage(in);
					 break;
			case Const.JANS: msg = new JansMessage(in);
					 break;
			// An unknown type yields null and leaves the rest of that message in the stream, so
			// callers must check for null.
			default: msg = null;
					 System.out.println("Not implemented ");
        }
		return msg;
	}

	public Message receiveUID(IntUID uid) throws IOException{
        uid.setUID(in.readInt());
		return receive();
	}

    public String getHost(){
		return host;
	}

	
	public void close(){
		System.out.println("Closing connection");
		try{
			out.flush();
		    socket.close();
		}catch (Exception e){ System.out.println("Err: "+e);}
	}

}
