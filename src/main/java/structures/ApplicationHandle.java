/*
 * Reaches an application through its pair of I/O threads: send queues the message on the output
 * thread and then wakes it, and finish stops both threads.
 */
package structures;

import messages.AppEventMessage;

import threads.AppThreadIn;
import threads.AppThreadOut;

public class ApplicationHandle implements Handle {
	AppThreadIn in;
	AppThreadOut out;
	public ApplicationHandle(AppThreadIn i, AppThreadOut o) {
		in=i;
		out=o;
	}
	public void send(AppEventMessage msg) {
		out.putMessage(msg);
		out.wake();
	}

	public void finish() {
		System.out.println("ApplicationHandle: terminating application ");
		in.stop();
		out.stop();
	}

}
