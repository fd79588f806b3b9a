package result;

/**
 * A request to end a connection's call, with the end reason code the engine is sent.
 */
public final class DisconnectEvent {
    public final int reason;

    public DisconnectEvent(int reason) {
        this.reason = reason;
    }
}
