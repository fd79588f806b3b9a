package payload;

/**
 * What a session's events carry to its listener.
 */
public interface EventPayload {
}
