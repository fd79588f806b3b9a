/*
 * Keeps impressions persisted in an on-device event store and replays them as impression events.
 * init opens the store and starts a single-thread executor. The executor's first task reads every
 * stored entry, sends it through sendEntries, then deletes all entries. sendEntries parses each
 * entry's JSON, splits its item list into batches of at most 100, and logs one ImpressionEvent per
 * batch through Uts.logEvent. Later clears are queued on the same executor, so they run after the
 * startup replay.
 */
package com.linecorp.uts.android;

import android.content.Context;

import androidx.datastore.preferences.protobuf.a1_2;

import analytics.ImpressionEvent;

import com.google.gson.reflect.TypeToken;

import storage.EventStorage;

import info.EventEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImpressionStore {

    public static final String LOG_TAG = "UTS.".concat(ImpressionStore.class.getSimpleName());
    /**
     * Single thread, so tasks queued here run one at a time in submission order.
     */
    public ExecutorService executor;

    public final ArrayList<Impression> impressions = new ArrayList<>();

    public EventStorage storage;

    public void init(Context context) {
        try {
            a1_2.k(LOG_TAG, "init start");
            storage = new EventStorage(
                2048,
                context,
                "UTSImpression");
            storage.maxEntries = 10000;
            storage.batchSize = 100;
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new SendLogEventImpressionsFromDBTask());
            a1_2.k(LOG_TAG, "init end");
        } catch (Exception e) {
            // Rethrown so that InitTask's catch sees the failure, resets Uts.instance and fails
            // the init.
            throw new IllegalArgumentException("impression DB", e);
        }
    }

    private void clearDB() {
        a1_2.k(LOG_TAG, "clearDB deleteAllEntries");
        storage.deleteAllEntries();
    }

    public final class ClearDBTask implements Runnable {
        @Override
        public void run() {
            a1_2.k(LOG_TAG, ">>>>>>>> start ClearDBTask <<<<<<<<");
            clearDB();
            a1_2.k(LOG_TAG, ">>>>>>>> exit ClearDBTask <<<<<<<<");
        }
    }

    public final class SendLogEventImpressionsFromDBTask implements Runnable {
        @Override
        public void run() {
            a1_2.k(LOG_TAG, ">>>>>>>> start SendLogEventImpressionsFromDBTask <<<<<<<<");
            sendLogEventImpressionsFromDB();
            // Runs even when the send step failed, since that step swallows its exceptions, so
            // stored entries are not kept for a later retry.
            clearDB();
            a1_2.k(LOG_TAG, ">>>>>>>> exit SendLogEventImpressionsFromDBTask <<<<<<<<");
        }
    }

    private void sendLogEventImpressionsFromDB() {
        a1_2.k(LOG_TAG, "sendLogEventImpressionsFromDB start");
        try {
            ArrayList<EventEntry> entries = storage.getEntries();
            sendEntries(entries);
        } catch (Exception e) {
            a1_2.m(LOG_TAG, "failed to sendLogEventImpressionsFromDB", e);
        }
        a1_2.k(LOG_TAG, "sendLogEventImpressionsFromDB end");
    }

    /**
     * Entries that are null, or whose JSON has no "eil" key, send nothing, and an empty item list
     * yields no batches. One exception ends the whole remaining loop.
     */
    public static void sendEntries(ArrayList<EventEntry> entries) {
        try {
            a1_2.k(LOG_TAG, "sendLogEventImpressionEntries entries size: " + entries.size());
            for (EventEntry entry : entries) {
                if (entry == null) {
                    a1_2.k(LOG_TAG, "sendLogEventImpressionEntries entry is null");
                    continue;
                }
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> logMap = (Map) EventSerializer.gson.b(entry.json, TypeToken.get(type));
                if (logMap.containsKey("eil")) {
                    a1_2.k(LOG_TAG, "sendLogEventImpressionEntries entry has EVENT_ITEM_LIST_KEY");
                    List eventItemList = (List) logMap.get("eil");
                    a1_2.k(LOG_TAG, "sendLogEventImpressionEntries eventItemList size: " + eventItemList.size());
                    ArrayList eventItemListBatches = new ArrayList<List>();
                    int size = eventItemList.size();
                    // Example: 250 items give sublists [0,100), [100,200) and [200,250), so three
                    // events; each sublist is copied into its own ArrayList.
                    for (int i = 0; i < size; i += 100) {
                        eventItemListBatches.add(new ArrayList(eventItemList.subList(i, Math.min(size, i + 100))));
                    }
                    a1_2.k(LOG_TAG, "sendLogEventImpressionEntries split eventItemList to " + eventItemListBatches.size() + " batches");
                    for (List eventItemListBatch : (ArrayList<List>) eventItemListBatches) {
                        a1_2.k(LOG_TAG, "sendLogEventImpressionEntries eventItemListBatch size: " + eventItemListBatch.size());
                        // The same map is reused, with only "eil" swapped for each batch before
                        // its event is built.
                        logMap.put("eil", eventItemListBatch);
                        ImpressionEvent.ImpressionBuilder builder = new ImpressionEvent.ImpressionBuilder(logMap);
                        // ImpressionEvent skips the session limit check in Uts.offerEvent.
                        Uts.logEvent(new ImpressionEvent(builder));
                    }
                }
            }
        } catch (Exception e) {
            a1_2.m(LOG_TAG, "failed to send impressions", e);
        }
    }

}
