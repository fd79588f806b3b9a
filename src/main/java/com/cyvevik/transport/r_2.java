package com.cyvevik.transport;

/**
 * NeloLog's static calls under the names the start-up coroutines (app/core2) use.
 */
public final class r_2 {
	/** NeloLog.setUserId. */
	public static void r(String userId) {
		NeloLog.setUserId(userId);
	}

	/** NeloLog.addField. */
	public static void o(String key, String value) {
		NeloLog.addField(key, value);
	}
}
