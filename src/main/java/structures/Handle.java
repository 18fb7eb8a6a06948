/*
 * Lets callers deliver an AppEventMessage to an application and terminate it.
 */
package structures;

import messages.AppEventMessage;

public interface Handle {
	void send(AppEventMessage msg);
	void finish();
}
