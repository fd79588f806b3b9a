package com.cyvevik.transport;

/**
 * Whether an init event is sent when an instance starts, and whether it is marked as saved.
 */
public enum LogConfig {
	NONE,
	SEND_SESSION_WITH_SAVE
}
