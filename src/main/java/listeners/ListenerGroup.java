package listeners;

/** A group of listeners that each event is sent to. */
public final class ListenerGroup {
    public interface Event {
        void invoke(Object listener);
    }
}
