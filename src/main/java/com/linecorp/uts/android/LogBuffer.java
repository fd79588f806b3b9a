/*
 * Keeps one log type's session state in memory and, when prefs is set, in its preferences file;
 * startNewSession replaces the id, sequence, params and expiry together, so memory and the stored
 * keys describe the same session.
 */
package com.linecorp.uts.android;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The session of one log type: its id, event sequence and expiry, kept in its own preferences file.
 */
public final class LogBuffer {

    public enum BufferEntry {
        NORMAL,
        SEND_SYSTEM_EVENT,
        SKIP
    }

    public static final String TAG = "s";
    public static final int SESSION_EVENT_LIMIT = 1000;
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms; the long literal 1000L makes the last
     * multiplication, and the result, a long.
     */
    public static final long SESSION_DURATION_MILLIS = 30 * 60 * 1000L;

    public final String name;
    public SharedPreferences prefs;
    public String sessionId;
    public final AtomicInteger sequence = new AtomicInteger(0);
    public long expireTime;
    public Map params;
    public boolean sessionLoaded;
    public BufferEntry status = BufferEntry.NORMAL;

    public LogBuffer(String name) {
        this.name = name;
    }

    /**
     * Called at time T, this sets expireTime to T + 1,800,000 and the sequence back to 0; with
     * prefs null only memory changes, and apply() queues the write without waiting, while removing
     * the params key matches params being set to null.
     */
    public void startNewSession() {
        sessionId = UUID.randomUUID().toString();
        sequence.set(0);
        params = null;
        expireTime = System.currentTimeMillis() + SESSION_DURATION_MILLIS;
        if (prefs != null) {
            prefs.edit()
                .putString("com.linecorp.uts.sessionid", sessionId)
                .putInt("com.linecorp.uts.sequence", 0)
                .putLong("com.linecorp.uts.expiretime", expireTime)
                .remove("com.linecorp.uts.params_json")
                .apply();
        }
    }
}
