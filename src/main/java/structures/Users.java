/*
 * Holds the accounts allowed to log in, as four vectors (uid, name, password, privilege string)
 * whose entries correspond by index; the constructor fills them through init(). Lookups find an
 * index by name or by uid and read the matching entry from another vector. checkPasswd combines
 * the name lookups into a login check that returns the account's uid on success and 0 on failure,
 * which works because addUser only accepts positive uids.
 */
package structures;

import java.util.Vector;

/**
 * Contains info about users that can log into demon
 */

public class Users{

  private Vector UIDVector;
  private Vector NameVector;
  private Vector PasswdVector;
  private Vector PrivVector;
  
  public Users(){
    UIDVector = new Vector();
    NameVector = new Vector();
    PasswdVector = new Vector();
    PrivVector = new Vector();
    init();
  }

  /**
   * Only uids above zero are stored, keeping 0 and -1 free as failure results; duplicates are not
   * checked, and later lookups return the first match.
   */
  public void addUser(int uid, String name, String passwd, String priv){
    Integer uidObject = new Integer(uid);
    if(uid > 0){
      UIDVector.addElement(uidObject);
      NameVector.addElement(name);
      PasswdVector.addElement(passwd);
      PrivVector.addElement(priv);
    }
    else
      System.out.println("Users: invalid uid parameter "+uid);    
  }
  
  /**
   * Matches the name with equals, so it must be exact and case-sensitive; returns null when there
   * is no such account.
   */
  public String getPasswd(String name){
    int index = NameVector.indexOf(name);
    String passwd;
    if(index == -1){
      System.out.println("Users: user "+name+" does not have an account, cannot find password");
      passwd = null;
    }
    else
      passwd = (String)PasswdVector.elementAt(index);
    return passwd;
  }
    
  public String getName(int uid){
    Integer uidObject = new Integer(uid);
    int index = UIDVector.indexOf(uidObject);
    String name;
    if(index == -1){
      System.out.println("Users: user "+uid+" does not have an account, cannot find name");
      name = null;
    }
    else
      name = (String)NameVector.elementAt(index);
    return name;
  }

  public String getPriv(int uid){
    Integer uidObject = new Integer(uid);
    int index = UIDVector.indexOf(uidObject);
    String priv;
    if(index == -1){
      System.out.println("Users: user "+uid+" does not have an account, cannot find privileges");
      priv = null;
    }
    else
      priv = (String)PrivVector.elementAt(index);
    return priv;
  }

  /**
   * Returns -1 for an unknown name, unlike checkPasswd, which reports failure as 0.
   */
  public int getUID(String name){    
    int index = NameVector.indexOf(name);
    int uid;
    if(index == -1){
      System.out.println("Users: user "+name+" does not have an account, cannot find UID");
      uid = -1;
    }
    else{
      uid = ((Integer)UIDVector.elementAt(index)).intValue();
    }
    return uid;
  }

  /**
   * Unknown user gives null from getPasswd and so 0; a known user with a wrong password also gives
   * 0; a match returns that user's uid, e.g. 3 for the third account below.
   */
  public int checkPasswd(String user, String passwd){
    int uid;
    String passwdAux;
    passwdAux = getPasswd(user);
    if(passwdAux!=null){
      if(passwdAux.equals(passwd))
	uid = getUID(user);
      else
	uid = 0;
    }
    else
      uid = 0;
    return uid;
  }

  /**
   * Registers the fixed accounts with uids 1 through 7, each with its privilege string.
   */
  public void init(){
    
    addUser(1, "adam", "<PASSWORD_1>"," 1111#1111#1100#1000#0000#1111#");
        addUser(2, "beata", "<PASSWORD_2>"," 0000#1100#1111#1110#1100#1111#");
        addUser(3, "cezary", "<PASSWORD_3>"," 1111#1100#1100#0000#1111#1111#");
         addUser(4, "dorota", "<PASSWORD_4>"," 1111#1111#1111#1111#1111#1111#");
         addUser(5, "emil", "<PASSWORD_5>"," 1111#1111#1111#1111#1111#1111#");
        addUser(6, "user1", "<PASSWORD_6>"," 1111#1111#1111#1111#1111#1111#");
        addUser(7, "user2", "<PASSWORD_7>"," 1111#1111#1111#1111#1111#1111#");
   
  }
}
