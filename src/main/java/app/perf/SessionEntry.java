package app.perf;

/** The session a trace was taken in. */
public final class SessionEntry {
    public final String sessionId;

    public SessionEntry(String sessionId) {
        this.sessionId = sessionId;
    }
}
