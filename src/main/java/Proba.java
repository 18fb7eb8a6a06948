/*
 * Test program that builds the user, participant and application tables and prints UID and
 * password lookups and password checks for four sample accounts. It then makes a ThreadOut on a
 * socket to port 25.
 */
import java.net.Socket;

import structures.Applications;
import structures.Participants;
import structures.Users;

import threads.ThreadOut;

public class Proba {
    public static void main(String args []){
	Users users = new Users();
	Participants parts = new Participants();
	Applications apps = new Applications();

	Socket socket = null;
	try{
	    socket = new Socket("mailhost.example", 25);
	} 
	catch (Exception e) {
	    // A connection failure leaves socket null, and that null still reaches the ThreadOut
	    // constructor.
	    socket = null;
	}

	System.out.println(users.getUID("user_a"));
	System.out.println(users.getPasswd("user_a"));
	System.out.println(users.getUID("user_b"));
	System.out.println(users.getPasswd("user_b"));
	System.out.println(users.getUID("user_c"));	
	System.out.println(users.getPasswd("user_c"));
	System.out.println(users.getUID("user_d"));	
	System.out.println(users.getPasswd("user_d"));
	System.out.println(users.checkPasswd("user_a","PASSWORD_1"));
	System.out.println(users.checkPasswd("user_c", "PASSWORD_2"));
	System.out.println(users.checkPasswd("user_b", "PASSWORD_1"));
	System.out.println(users.checkPasswd("user_d", "PASSWORD_3"));

	new ThreadOut(socket);
    }
}
