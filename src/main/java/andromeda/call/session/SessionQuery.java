package andromeda.call.session;

public class SessionQuery {
    public final int capacity;
    public final CallSessionBase session;
    /**
     * Fixed at 1 for every query; no constructor argument changes it.
     */
    public final int version = 1;

    public SessionQuery(int capacity, CallSessionBase session) {
        this.capacity = capacity;
        this.session = session;
    }
}
