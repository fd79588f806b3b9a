package events;

/** Hands an event to each registered listener. */
public final class Dispatcher {
    /** The event: dispatch() calls the listener's method for it. */
    public interface Target {
        void dispatch(Object listener);
    }
}
