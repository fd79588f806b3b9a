// Stand-in for Firebase Performance's PerfSession (not served here): a session id, given as the entry a
// trace carries.
package com.google.firebase.perf.session;

import java.util.UUID;

import app.perf.SessionEntry;

public class PerfSession {
    public final String sessionId = UUID.randomUUID().toString();

    public SessionEntry toSessionEntry() {
        return new SessionEntry(sessionId);
    }
}
