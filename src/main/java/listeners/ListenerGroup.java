package listeners;

/** A group of listeners that each event is sent to. */
public final class ListenerGroup {
    /** Sent to each listener; its implementers name the call onNext or invoke. */
    public interface Event {
        default void onNext(Object listener) {
            invoke(listener);
        }

        default void invoke(Object listener) {
            onNext(listener);
        }
    }
}
