// Stands in for Firebase datatransport's Uploader (not served): the event store it loads a
// backend's pending events from (app/location/search/MultiCallback).
package y7;

import s7.EventContext;

public final class EventUploader {

    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    public interface EventStore {
        Iterable loadEvents(EventContext context);
    }
}
