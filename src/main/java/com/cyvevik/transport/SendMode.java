package com.cyvevik.transport;

/**
 * When events are sent: ALL sends at once on any network; ONLY_WIFI_WITHOUT_FILE_SAVE sends on
 * Wi-Fi and drops what it can't send; SESSION_BASE holds events and sends them at a crash.
 */
public enum SendMode {
	ALL,
	ONLY_WIFI_WITHOUT_FILE_SAVE,
	SESSION_BASE
}
