/*
 * Prompt window with a 30-column text field and an OK button. On an action event it splits the
 * text on whitespace, passes the tokens to the Walek callback, and then hides and disposes itself.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import java.util.StringTokenizer;

class MyFrame extends Frame {

   private  Walek  w;
   private  TextField tf;

  public MyFrame(String msg, Walek _w) {

      super(msg);

      w = _w;
      add("Center", tf = new TextField(30));
      add("South", new Button("OK"));
      pack();
      show();

  }

  public boolean action(Event evt, Object arg) {

    if (evt.id == Event.ACTION_EVENT) {

      try {

      String data = tf.getText();

      StringTokenizer st = new StringTokenizer(data);
      String buff[] = new String[st.countTokens()];

      int i = 0;
      while (st.hasMoreTokens())
        buff[i++] = st.nextToken();

      //OK, zrob wreszcie cos z tym
      w.receive(buff);

      } catch (Exception ex) {
        // If the callback throws, the frame stays open so the user can correct the text and retry.
        System.out.println("MyFrame: " + ex);
        return false;
      }

      hide();
      dispose();

      return true;
    }
    else {
      return false;
    }

  }

}
