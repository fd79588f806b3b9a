package eventstore;

import encoding.PayloadEncoding;

import events.DroppedEvent;

import transport.DeliveryContext;

import java.util.ArrayList;
import java.util.List;

/** The store of events waiting for delivery. */
public class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public final List<DeliveryContext> contexts = new ArrayList<>();

    public final List<DroppedEvent> droppedEvents = new ArrayList<>();

    /** Runs on each query result of the store. */
    public interface RowFunction {
        Object apply(Object param);
    }

    /** Reads a query's cursor. */
    public interface Query {
        Object apply(Object cursor);
    }

    /** One (key, value) extra of a stored event. */
    public static final class ExtraEntry {
        public final String key;
        public final String value;

        public ExtraEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public Iterable<DeliveryContext> loadContexts() {
        return new ArrayList<>(contexts);
    }

    /** Counts an event as dropped, for the next metrics upload. */
    public void recordDropped(int eventId, DroppedEvent.Reason reason, String logSource) {
        droppedEvents.add(new DroppedEvent(eventId, reason, logSource));
    }
}
