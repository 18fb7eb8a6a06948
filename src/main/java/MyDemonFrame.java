/*
 * Console-driven command frame for the demon client. A button press reads the needed fields from
 * standard input with readLine and builds the message. Most messages are queued on the shared
 * ThreadOut with putMessage followed by wake; JOIN and LOGOUT are handed to DemonThreadIn instead.
 * INFO lists dtin's dst, and QUIT stops both workers and exits.
 */
import consts.Const;

import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.io.DataInputStream;

import messages.EventMessage;
import messages.FinishMessage;
import messages.LoginMessage;
import messages.MansMessage;
import messages.MasterMessage;
import messages.RjoinMessage;

import tests.threads.DemonThreadIn;

import threads.ThreadOut;

class MyDemonFrame extends Frame {

  ThreadOut out;
  DemonThreadIn dtin;

  public MyDemonFrame(String msg, ThreadOut _out, DemonThreadIn _dtin) {
      super(msg);
      out = _out;
      dtin = _dtin;
  }

  public boolean action(Event evt, Object arg) {

    // System.in is wrapped again on each press. The reads block the AWT event thread until the
    // user types a line in the console.
    DataInputStream is = new DataInputStream(System.in);

    // Each label is tested separately, and a button whose label matches none still returns true.
    if (evt.target instanceof Button) {

      String name = (String) arg;

      if (name.equals("LOGIN")) readLOGIN(is);
      if (name.equals("LOGOUT")) readLOGOUT(is);
      if (name.equals("JOIN")) readJOIN(is);
      if (name.equals("FINISH")) readFINISH(is);
      if (name.equals("EVENT")) readEVENT(is);
      if (name.equals("MASTER")) readMASTER(is);
      if (name.equals("RJOIN")) readRJOIN(is);
      if (name.equals("INFO")) info();
      if (name.equals("QUIT")) quit();

      return true;
    }
    else {
      return false;
    }

  }

  void info() {
    dtin.dst.list();
  }

  void quit() {
      out.stop();
      dtin.stop();
      dispose();
      System.exit(0);
  }


  /**
   * A failed parse is only logged: sid stays 0 and a MASTER with sid 0 is still sent.
   */
  void readMASTER(DataInputStream is) {

  int sid = 0;

  try {
      System.out.println("MASTER MESSAGE :");
      System.out.print("SID \n:");
      sid = Integer.parseInt(is.readLine());
  } catch (Exception e) {
      System.out.println("Err: " + e);
  }

  MasterMessage msg = new MasterMessage(sid);
  out.putMessage(msg);
  out.wake();

  }

  /**
   * Any failure resets all three fields, so the message never mixes typed and default values;
   * Const.NO is the default answer.
   */
  void readMANS(DataInputStream is) {

  int uid = 0;
  int sid = 0;
  int ans = Const.NO;

  try {
      System.out.println("MANS MESSAGE :");
      System.out.print("SID \n:");
      sid = Integer.parseInt(is.readLine());
      System.out.print("UID \n:");
      uid = Integer.parseInt(is.readLine());
      System.out.print("answer 24/25 \n:");
      ans = Integer.parseInt(is.readLine());
  } catch (Exception e) {
      System.out.println("Err: " + e);
      uid = 0;
      sid = 0;
      ans = Const.NO;
  }

  MansMessage msg = new MansMessage(sid, uid, ans);
  out.putMessage(msg);
  out.wake();

  }

  void readJOIN(DataInputStream is) {

  int sid = 0;
  // AT is asked only when sid is 0, which includes a SID that failed to parse; otherwise at stays
  // Const.UNDEFINED.
  int at  = Const.UNDEFINED;

  try {
      System.out.print("SID \n:");
      sid = Integer.parseInt(is.readLine());
  } catch (Exception e) {
      System.out.println("Err: " + e);
  }

  if (sid == 0) {
    try {
        System.out.print("AT \n:");
        at = Integer.parseInt(is.readLine());
    } catch (Exception e) {
        System.out.println("Err: " + e);
    }
  }

  dtin.sendJOIN(sid,at);

  }

  /**
   * As in readMASTER, a parse failure sends FINISH with aid 0.
   */
  void readFINISH(DataInputStream is) {

  int aid = 0;

  try {
      System.out.println("FINISH MESSAGE :");
      System.out.print("AID \n:");
      aid = Integer.parseInt(is.readLine());
  } catch (Exception e) {
      System.out.println("Err: " + e);
  }

  FinishMessage msg = new FinishMessage(aid);
  out.putMessage(msg);
  out.wake();
  
  }

  void readLOGIN(DataInputStream is) {

  String username = null;
  String password = null;

  try {
      System.out.println("LOGIN MESSAGE :");
      System.out.print("username \n:");
      username = is.readLine();
      System.out.print("passwd \n:");
      password = is.readLine();
  } catch (Exception e) {
      // On failure both fields become null, and LOGIN is sent with nulls.
      System.out.println("Err: " + e);
      username = null;
      password = null;
  }

  LoginMessage msg = new LoginMessage(username, password);
  out.putMessage(msg);
  out.wake();

  }

  /**
   * Takes no console input; the logout is delegated to dtin.
   */
  void readLOGOUT(DataInputStream is) {

    dtin.sendLOGOUT();
  }

  void readEVENT(DataInputStream is) {

  int aid = 0;

  byte m[] = new byte[25];
  try {
      System.out.println("EVENT MESSAGE :");
      System.out.print("AID \n:");
      aid = Integer.parseInt(is.readLine());
  // The fill sits inside the try, so if the AID fails to parse, the payload stays all zero and aid
  // is 0.
  for (int i=0; i<25; i++) m[i] = (byte) (i % 10);
  } catch (Exception e) {
      System.out.println("Err: " + e);
  }

  EventMessage msg = new EventMessage(aid, m);
  // The same message object is queued ten times, with wake called after each.
  for (int i=0; i<10; i++) {
      out.putMessage(msg);
      out.wake();
  }
  }

  /**
   * Reads AT, SID and remote UID in that order; a failure at any step resets all three to 0.
   */
  void readRJOIN(DataInputStream is) {

  int at = 0;
  int sid = 0;
  int uid = 0;

  try {
      System.out.println("RJOIN MESSAGE :");
      System.out.print("AT \n:");
      at = Integer.parseInt(is.readLine());
      System.out.print("SID \n:");
      sid = Integer.parseInt(is.readLine());
      System.out.print("remote UID \n:");
      uid = Integer.parseInt(is.readLine());
  } catch (Exception e) {
      System.out.println("Err: " + e);
      at = 0;
      sid = 0;
      uid = 0;
  }

  RjoinMessage msg = new RjoinMessage(at, sid, uid);
  out.putMessage(msg);
  out.wake();

  }

}
