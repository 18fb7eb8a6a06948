/*
 * Console thread that repeatedly shows a menu, reads a number from standard input and prints the
 * chosen view: running applications, logged-in participants, or sessions. The data comes from the
 * structures held by the DbThread, and the session view also prints the ComThread's own session
 * table.
 */
package tests;

import java.io.DataInputStream;

import structures.AppDetails;
import structures.Applications;
import structures.DbSessions;
import structures.Users;

import threads.ComThread;
import threads.DbThread;

public class Info extends Thread{

  ComThread c;
  DbThread d;

  public Info(ComThread com, DbThread dbt){
    c = com;
    d = dbt;
  }
  public void run(){
    System.out.println("Info thread started");
    Dialog();
  }

  /**
   * Any read or parse failure is caught and turned into 10, which falls through to the default
   * branch of Dialog.
   */
  private int Choice(){
    DataInputStream in = new DataInputStream(System.in);
    int choice;
    
    System.out.println("Information :");
    System.out.println("APPLICATIONS 1");
    System.out.println("PARTICIPANTS 2");
    System.out.println("SESSIONS     3");
    
    try{
      String line = in.readLine();
      if(line == null){	// end of input: the menu stops
        System.out.println("Info: end of input, information thread ended");
        stop();
      }
      choice = Integer.parseInt(line);
    }
    catch(Exception e){
      System.out.println("Err: "+e);
      choice = 10;
    }
    
    return choice;		      
  }


  /**
   * The loop has no exit of its own; it only ends when the thread is stopped.
   */
  private void Dialog(){
    int choice;
    while(true){
      choice = Choice();
      switch(choice){         
      case 1: 
	listApplications();
	break;
      case 2: 
	listParticipants();
	break;
      case 3:
	listSessions();
	break;
      default:
	System.out.println("Not implemented yet");
      }
    }	
  }

  /**
   * Walks the parallel vectors of Applications by shared index, resolving each entry's user name,
   * the session's master uid and the application name via the session type.
   */
  public void listApplications(){
    String appName;
    String userName;

    Applications applications = d.getApplications();
    Users users = d.getUsers();
    AppDetails appDetails = d.getAppDetails();
    DbSessions sessions = d.getSessions();

    System.out.println("APPLICATIONS");
    for(int i=0; i<applications.AIDVector.size(); i++){
      Integer aidObject = (Integer)applications.AIDVector.elementAt(i);
      Integer sidObject = (Integer)applications.SIDVector.elementAt(i);
      Integer uidObject = (Integer)applications.UIDVector.elementAt(i);

      userName = users.getName(uidObject);
      int masterUID = sessions.getMaster(sidObject);
      appName = appDetails.getName(sessions.getType(sidObject));
      System.out.print("AID: "+aidObject+" SID: "+sidObject+" app: "+appName+" user: "+userName); 
      // Compares the unboxed uid with the session master's uid, so the line is tagged master only
      // for the user who owns the session.
      if(uidObject == masterUID)
	System.out.println(" master");
      else
	System.out.println("");
    }
  }

  void listParticipants(){
    d.getParticipants().list();
  }

  /**
   * Prints the database view of sessions followed by the communication thread's session table.
   */
  void listSessions(){
    d.getSessions().list();
    c.getSessionTable().list();
  }


}
