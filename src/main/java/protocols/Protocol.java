package protocols;

import messages.Net;

/**
* Base of the protocols: holds the connection its input thread reads from
*/
public class Protocol {
	/** connection to the other side, set by the input thread */
	protected Net n;
}
