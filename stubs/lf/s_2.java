// Stand-in for Firebase Sessions (not served): one session event (its type and session id).
package lf;

public final class s_2 {
    public final String eventType;
    public final String sessionId;

    public s_2(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
