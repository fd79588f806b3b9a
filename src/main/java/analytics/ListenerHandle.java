package analytics;

/** The handle of a registered analytics listener. */
public interface ListenerHandle {
}
