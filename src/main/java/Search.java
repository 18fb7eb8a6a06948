/*
 * Applet that registers with the local demon, which gives it the AID it was started with. Submit
 * opens the typed URL in the frame named rzepa and sends the text as AppEventMessage(31, bytes).
 * receive opens incoming URLs in the same frame, but only http or https ones.
 */
import consts.Const;

import interfaces.AppletBase;

import java.applet.AppletContext;
import java.awt.Button;
import java.awt.Event;
import java.awt.TextField;
import java.net.URL;

import messages.AppEventMessage;

public class Search extends AppletBase {
	private TextField tf;
	private AppletContext ac;
	
	public void init() {
		this.register();
		this.add(tf = new TextField(30));
		this.add(new Button("Submit"));
		ac=getAppletContext();
	}
	
	public boolean action(Event e, Object o) {
		if(o.equals("Submit")) {
			try {
				String text = tf.getText();
				URL url = new URL(text);
				ac.showDocument(url,"rzepa");
				byte data[] = new byte[text.length()];
				// This getBytes form keeps only the low byte of each char, and the String
				// constructor in receive reverses it with a high byte of 0.
				text.getBytes(0, text.length(), data, 0);
				this.send(new AppEventMessage(Const.DATA, data));
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			return true;
		} else {
			return false;
		}
	}
	
	public void receive(AppEventMessage msg) {
		try {
			String text=new String(msg.getData(),0,0,msg.getLen());
			URL url=new URL(text);
			if(!isWebUrl(url)) {
				System.out.println("Search: ignoring URL with protocol "+url.getProtocol());
				return;
			}
			ac.showDocument(url,"rzepa");
		} catch(Exception e){e.printStackTrace();}
	}

	private static boolean isWebUrl(URL url) {
		String protocol = url.getProtocol();
		return protocol != null
			&& (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"));
	}
}
