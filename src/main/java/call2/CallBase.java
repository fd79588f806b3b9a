package call2;

/**
 * callId and version are fixed at construction, and version is always 1. session stays null until
 * something assigns it.
 */
public class CallBase {
    public final int callId;
    public final int version = 1;
    public CallSession2 session;

    public CallBase(int callId) {
        this.callId = callId;
    }
}
