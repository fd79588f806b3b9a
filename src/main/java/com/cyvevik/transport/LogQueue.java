package com.cyvevik.transport;

import java.util.LinkedList;

/**
 * Events waiting for LogSendThread. Callers lock on the queue itself.
 */
public final class LogQueue {
	public LinkedList<NeloEvent> items;
	public boolean debug;

	public synchronized void enqueue(NeloEvent event) {
		if (items == null) {
			items = new LinkedList<NeloEvent>();
		}
		items.add(event);
	}

	public void add(NeloEvent event) {
		enqueue(event);
	}

	public synchronized NeloEvent poll() {
		return items == null ? null : items.poll();
	}
}
