package com.cyvevik.transport;

import errors.NeloException;

/**
 * A connector that delivers one event to the collector.
 */
public interface NeloSender extends NeloConnector {
	void send(NeloEvent event, boolean retry) throws NeloException;

	void close();
}
