package com.cyvevik.transport;

/**
 * Log levels; an event is kept when the filter's level is at most the event's level.
 */
public enum SendDelegate {
	DEBUG(100),
	WARN(400),
	ERROR(500),
	FATAL(1000);

	public final int level;

	SendDelegate(int level) {
		this.level = level;
	}
}
