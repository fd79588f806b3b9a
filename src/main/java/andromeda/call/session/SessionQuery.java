/*
 * Holds the id and session a query is for; version is 1 for every instance.
 */
package andromeda.call.session;

public class SessionQuery {
    public final int callId;
    public final CallSessionBase session;
    public final int version = 1;

    public SessionQuery(int callId, CallSessionBase session) {
        this.callId = callId;
        this.session = session;
    }
}
