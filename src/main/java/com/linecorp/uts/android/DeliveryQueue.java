package com.linecorp.uts.android;

import androidx.datastore.preferences.protobuf.a1_2;

import info.EventEntry;
import storage.EventStorage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The events of one EventType waiting for delivery: kept in memory (at most capacity) and mirrored
 * in storage, so a later run sends what this one could not.
 */
public final class DeliveryQueue {
    public static final String TAG = "UTS.".concat(DeliveryQueue.class.getSimpleName());

    public enum EventType {
        EVENT(0),
        ANONYMOUS(1);

        public final int index;

        EventType(int index) {
            this.index = index;
        }
    }

    /**
     * Sends one batch; a thrown exception leaves the batch queued.
     */
    public interface DeliveryListener {
        void sendEvents(ArrayList<EventEntry> events) throws Exception;
    }

    public int capacity;
    public ArrayDeque<EventEntry> events;
    public EventStorage storage;
    public boolean initialized;

    /**
     * Puts the entries stored by an earlier run in front of the queue, once.
     */
    public synchronized void initStorage() {
        initialized = true;
        try {
            ArrayList<EventEntry> stored = storage.getEntries();
            for (int i = stored.size() - 1; i >= 0; i--) {
                events.addFirst(stored.get(i));
            }
            while (events.size() > capacity) {
                events.pollFirst();
            }
        } catch (Exception e) {
            a1_2.m(TAG, "failed to load stored events", e);
        }
    }

    public synchronized void evictOldest() {
        events.pollFirst();
    }

    /**
     * Writes the queue as it is to storage.
     */
    public synchronized void flush() {
        try {
            storage.replaceEntries(new ArrayList<>(events));
        } catch (Exception e) {
            a1_2.m(TAG, "failed to store events", e);
        }
    }

    /**
     * Hands the oldest batch to the listener and drops it once sent. A failed send throws
     * InterruptedException, so the sender retries later.
     */
    public void deliver(DeliveryListener listener) throws InterruptedException {
        ArrayList<EventEntry> batch = new ArrayList<>();
        synchronized (this) {
            if (!initialized) {
                initStorage();
            }
            Iterator<EventEntry> iterator = events.iterator();
            while (iterator.hasNext() && batch.size() < storage.batchSize) {
                batch.add(iterator.next());
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        try {
            listener.sendEvents(batch);
        } catch (Exception e) {
            a1_2.m(TAG, "failed to deliver events", e);
            throw new InterruptedException(String.valueOf(e.getMessage()));
        }
        synchronized (this) {
            for (EventEntry entry : batch) {
                events.remove(entry);
            }
            flush();
        }
    }
}
