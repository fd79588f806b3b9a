package events;

/** An event the store dropped without delivering it, and why. */
public final class DroppedEvent {
    public enum Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }

    public final int eventId;
    public final Reason reason;
    public final String logSource;

    public DroppedEvent(int eventId, Reason reason, String logSource) {
        this.eventId = eventId;
        this.reason = reason;
        this.logSource = logSource;
    }
}
