/*
 * Moves queued analytics events from a bounded in-memory queue into the EventManager's per-type
 * delivery queues on one background thread. Producers put QueuedEvent objects into eventQueue, and
 * DispatchTask takes them one at a time. For each event it picks the ANONYMOUS or EVENT queue,
 * records that type in the manager's pendingTypes, stores the payload as an EventEntry and flushes
 * that queue. Unless the event is a BackgroundEvent, it then asks the manager to wake delivery.
 * start must run before anything is drained, and stop interrupts the thread so that a later start
 * can create a new one.
 */
package com.linecorp.uts.android;

import android.content.Context;

import androidx.datastore.preferences.protobuf.a1_2;
import androidx.datastore.preferences.protobuf.v_2;

import com.linecorp.uts.android.DeliveryQueue.EventType;

import analytics.AnalyticsEvent;
import analytics.event.BackgroundEvent;
import info.EventEntry;

import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class EventDispatcher {
    public static final String TAG = "UTS.".concat(EventDispatcher.class.getSimpleName());

    public final EventManager eventManager;
    public final ArrayBlockingQueue eventQueue;

    /**
     * A null value means no dispatcher is running; start and stop use it as their running flag.
     */
    public ExecutorService dispatcherExecutor;

    public EventDispatcher(Context context, EventManager eventManager) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        this.eventManager = eventManager;
        // The queue has a fixed capacity of 2048. A full queue refuses or blocks further inserts,
        // depending on which ArrayBlockingQueue method the producer uses.
        this.eventQueue = new ArrayBlockingQueue(2048);
        new HashSet();
        this.dispatcherExecutor = null;
    }

    public void start() {
        try {
            // A non-null executor means a task is already consuming, so a second start creates no
            // second consumer thread.
            if (dispatcherExecutor != null) {
                a1_2.k(TAG, "dispatcher executor is not terminated");
                return;
            }
            dispatcherExecutor = Executors.newSingleThreadExecutor();
            dispatcherExecutor.execute(new DispatchTask());
        } catch (Exception ignored) {
        }
        a1_2.k(TAG, "event dispatcher started!");
    }
    public void stop() {
        if (dispatcherExecutor == null) {
            a1_2.t(TAG, "event dispatcher is already closed");
            return;
        }

        try {
            // shutdownNow interrupts DispatchTask, whether it is blocked in take or about to test
            // Thread.interrupted. The wait is capped at 50 ms, and the field is cleared in finally
            // so start can run again.
            dispatcherExecutor.shutdownNow();
            dispatcherExecutor.awaitTermination(50, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
        } finally {
            dispatcherExecutor = null;
        }

        a1_2.k(TAG, "event dispatcher stopped.");
    }

    public final class DispatchTask implements Runnable {
        @Override
        public void run() {
            a1_2.k(TAG, ">>>>>>>> start dispatcher task <<<<<<<<");
            // forever block with java thread...
            while (!Thread.interrupted()) {
                QueuedEvent queuedEvent;
                try {
                    // take blocks until an event arrives. An interrupt during the wait ends the
                    // task.
                    queuedEvent = (QueuedEvent)eventQueue.take();
                } catch (InterruptedException e) {
                    a1_2.k(TAG,"dispatcher task thread interrupted");
                    break;
                }

                // An event taken before settings have loaded is discarded, not put back. Only a
                // successful parse in EventManager.fetchSettings sets loaded.
                if (!eventManager.settings.loaded) {
                    continue;
                }
                EventType type = EventType.EVENT;
                // Only a result of 1 selects the ANONYMOUS queue; 0 and every other value keep
                // EVENT.
                switch (v_2.a(queuedEvent.event.logType)) {
                    case 1:
                        {
                            type = EventType.ANONYMOUS;
                            break;
                        }
                    case 0:
                    default:
                        {
                            break;
                        }
                }
                EventManager dc = eventManager;

                byte[] bytes = queuedEvent.payload;
                if (bytes == null) {
                    continue;
                }

                // A type is appended only when it differs from the last entry, so events of type
                // EVENT, EVENT, ANONYMOUS add just EVENT and then ANONYMOUS. EventManager.getTask
                // reads this deque under the same monitor.
                synchronized (dc.pendingTypes) {
                    if (dc.pendingTypes.isEmpty() || dc.pendingTypes.getLast() != type) {
                        dc.pendingTypes.add(type);
                    }
                }

                DeliveryQueue dq = dc.deliveryQueues[type.index];
                // Holding the queue's monitor keeps lazy init, eviction, insertion and flush
                // together. break enqueue leaves the block without flushing but still reaches the
                // wake-up below.
                enqueue:
                synchronized (dq) {
                    // Lazy load of persisted entries
                    if (!dq.initialized) {
                        dq.initStorage();
                    }

                    // Ensure capacity
                    try {
                        if (dq.events.size() >= dq.capacity) {
                            dq.evictOldest();
                        }

                        EventEntry entry = EventEntry.create(bytes);
                        if (entry == null) {
                            a1_2.k(DeliveryQueue.TAG, "failed to create entry.");
                            break enqueue;
                        }
                        dq.events.offer(entry);
                    } catch (Exception ignored) {
                        break enqueue;
                    }

                    dq.flush();
                }

                AnalyticsEvent evt = queuedEvent.event;
                // Background events are stored but do not call wakeDelivery. They wait for a later
                // wake-up or for the send task's next scheduled run.
                if (!(evt instanceof BackgroundEvent)) {
                    dc.wakeDelivery();
                }
            }
            a1_2.k(TAG, ">>>>>>>> exit dispatcher task <<<<<<<<");
        }
    }
}
