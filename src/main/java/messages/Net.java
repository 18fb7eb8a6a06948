package messages;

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
		out.writeInt(iuid.getUID());
        msg.send(out);
    }

	public Message receive() throws IOException{
		int type;
		Message msg;
		
        type = in.readInt();
		switch(type){
		    case 1: msg = new CommandMessage(in);
				    break;
		    case 2: msg = new FinishMessage(in);
				    break;
            case 3: msg = new EventMessage(in);
                    break;
            case 4: msg = new RjoinMessage(in);
                    break;
            case 5: msg = new RaskMessage(in);
                    break;
            case 6: msg = new RansMessage(in);
                    break;
            case 7: msg = new SupdMessage(in);
                    break;
            case 8: msg = new MasterMessage(in);
                    break;
            case 9: msg = new MaskMessage(in);
                    break;
			case 10: msg = new MansMessage(in);
					 break;	
			case 11: System.out.println("Login received");
				     msg = new LoginMessage(in);
					 break;
			case 12: msg = new LogaccMessage(in);
					 break;
			case 13: msg = new LogoutMessage(in);
					 break;
			case 14: msg = new JoinMessage(in);
					 break;
			case 15: msg = new JaskMessage(in);
					 break;
			case 16: msg = new JansMessage(in);
					 break;
			default: msg = null;
					 System.out.println("Not implemented ");
        }
		return msg;
	}

	public Message receiveUID(IntUID uid) throws IOException{
		Message msg;
		int count=0;
		
        uid.setUID(in.readInt());
        msg=receive();
		return msg;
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
