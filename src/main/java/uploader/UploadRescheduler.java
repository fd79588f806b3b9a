/*
 * Pairs the event store with a scheduler that takes a delivery context and an attempt number;
 * nothing here calls either.
 */
package uploader;

import eventstore.EventStore;

import transport.DeliveryContext;

/** Schedules the delivery of every stored context again. */
public final class UploadRescheduler {
    public final EventStore eventStore;
    public final Scheduler scheduler;

    public UploadRescheduler(EventStore eventStore, Scheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        /**
         * The attempt number is passed on as given; nothing here checks its range.
         */
        void schedule(DeliveryContext context, int attempt);
    }
}
