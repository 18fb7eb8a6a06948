/*
 * Holds one instance of each database structure: application details, applications, participants,
 * users and sessions. All are created in the constructor and handed out by synchronized getters.
 * run only prints a start message, so callers work on the returned objects directly. The getters'
 * lock covers only the return of the reference.
 */
package threads;

import structures.AppDetails;
import structures.Applications;
import structures.DbSessions;
import structures.Participants;
import structures.Users;

/* przechowuje struktury bazy danych:
   szczegoly aplikacji, aplikacje, uczestnikow,
   uzytkownikow i sesje */

public class DbThread extends Thread {
    AppDetails	 appdet;
    Applications apps;
    Participants part;
    Users	 usr;
    DbSessions   dbs;

    
    public DbThread() {
	appdet = new AppDetails();
	apps	= new Applications();
       	part	= new Participants();
	usr 	= new Users();
	dbs	= new DbSessions();
    }
    
    public void run() {
	System.out.println("Database thread started");
    }
    
    public synchronized AppDetails getAppDetails() {
	return appdet;
    }

    public synchronized Applications getApplications() {
	return apps;
    }

    public synchronized Participants getParticipants() {
	return part;
    }

    public synchronized Users getUsers() {
	return usr;
    }
    
    public synchronized DbSessions getSessions() {
	return dbs;
    }

    /**
     * Wakes a waiter on this object's monitor; nothing in this class waits on it.
     */
    public synchronized void wake() {
	notify();
    }
}
