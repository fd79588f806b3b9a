/*
 * Keeps one DeliveryQueue per EventType and sends their stored events to the server over HTTP on a
 * single scheduled thread. startDelivery registers a network callback, creates deliveryExecutor,
 * and schedules SettingsFetchTask after 100 ms and EventSendTask after 1 s. EventSendTask takes
 * the next type from pendingTypes and delivers that queue. It then either reschedules itself or
 * waits on hasTasks until wakeDelivery signals, which happens on new events or when a validated
 * network appears. stopDelivery shuts the executor down and flushes every queue on a separate
 * thread.
 */
package com.linecorp.uts.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;
import android.util.Log;

import androidx.datastore.preferences.protobuf.a1_2;

import com.linecorp.uts.android.DeliveryQueue.DeliveryListener;
import com.linecorp.uts.android.DeliveryQueue.EventType;

import info.EventEntry;
import app.log.UtsLogger;
import model.JsonParser;
import net.DefaultHttpClient;
import net.CharsetConstants;
import net.HttpRequest;
import net.HttpResult;
import storage.EventStorage;
import util.BackoffTimer;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 이벤트 전송을 담당하는 class.
 */
public final class EventManager {
    public static final String TAG = "UTS.".concat(EventManager.class.getSimpleName());

    /**
     * The send loop checks for work and calls await while holding lock, and wakeDelivery must hold
     * the same lock to signal. So a wake-up cannot slip in between the check and the await.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition hasTasks = lock.newCondition();

    public final Context context;
    public final String apiKey;
    public final String eventPath;
    public final String settingsPath;
    public final CharsetConstants httpClient;
    public final DeliveryQueue[] deliveryQueues;
    /**
     * Holds the order in which types are sent and is guarded by synchronizing on itself.
     * DispatchTask appends to it, getTask takes from the front, a failed send pushes its type back
     * to the front, and the send loop clears it before waiting.
     */
    public final ArrayDeque<EventType> pendingTypes = new ArrayDeque<>();
    public long lastSendTime;

    public volatile Flags settings;
    public ScheduledExecutorService deliveryExecutor;

    public EventManager(Context context, String apiKey, CharsetConstants client, int maxQueueSize) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        this.context = context;
        this.apiKey = apiKey;
        this.eventPath = "/event";
        this.settingsPath = "/settings";

        this.httpClient = client;

        // Each type gets its own queue and EventStorage with tag UTSAnonymous or UTSEvent,
        // capacity maxQueueSize and a storage batch size of 100. Any failure is rethrown as
        // IllegalArgumentException, so construction fails as a whole.
        EventType[] types = EventType.values();
        this.deliveryQueues = new DeliveryQueue[types.length];
        try {
            for (EventType type : types) {
                String tag;
                if (type == EventType.ANONYMOUS) {
                    tag = "UTSAnonymous";
                } else {
                    tag = "UTSEvent";
                }

                DeliveryQueue queue = new DeliveryQueue();
                queue.capacity = maxQueueSize;
                queue.events = new ArrayDeque<>();
                queue.storage = new EventStorage(maxQueueSize, context, tag);
                queue.storage.batchSize = 100;
                deliveryQueues[type.index] = queue;
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("deliveryQueues", e);
        }

        settings = new Flags(); // default settings
        lastSendTime = 0;
        deliveryExecutor = null;
    }

    /**
     * 서버로 부터 UTS flag 를 가져온다.
     * JSON Parse 가 정상이면 전체 설정을 수용하고, 실패하면 기본 설정을 사용한다.
     */
    public void fetchSettings() throws Exception {
        // get flag setting from server
        HttpRequest request = new HttpRequest(apiKey, settingsPath, "");
        // The cast requires the injected client to be a DefaultHttpClient; otherwise the
        // ClassCastException reaches SettingsFetchTask, which catches it.
        HttpResult result = ((DefaultHttpClient) httpClient).execute(request, DefaultHttpClient.HttpMethod.GET);
        if (result.isSuccessful()) {
            a1_2.k(TAG,"getUTSSettings is success!");
            String body = result.responseBody;

            // A body of two characters or fewer, such as "{}", leaves the current settings
            // untouched.
            if (body == null || body.length() <= 2) { // body is "{}"...
                return;
            }

            try {
                Flags parsed;
                try {
                    // A parse failure still replaces settings, with a new default Flags rather
                    // than the previous one. Only a successful parse sets loaded to true, which
                    // the dispatcher waits for.
                    parsed = new JsonParser().fromJson(body, Flags.class);
                    parsed.loaded = true;
                } catch (Exception e) {
                    parsed = new Flags();
                }
                settings = parsed;
                a1_2.k(TAG, "updateSettings : "+settings.toString());
            } catch (Exception re) {
                a1_2.k(TAG, "updateSettings failed : "+re.getMessage());
            }
        }
    }

    /**
     * 전송할 EventType 을 꺼내거나 조회한다.
     */
    public EventType getTask(boolean remove) {
        // If pendingTypes is empty, it is first seeded with the first type, in EventType.values()
        // order, whose queue holds events. This lets queues filled after the send loop cleared the
        // deque still get a task. With every queue empty, both pollFirst and peekFirst return
        // null.
        synchronized (pendingTypes) {
            // queue 가 empty 이면 enqueue pendingType
            if (pendingTypes.isEmpty()) {
                for (EventType type : EventType.values()) {
                    if (deliveryQueues[type.index].events.size() != 0) {
                        pendingTypes.add(type);
                        break;
                    }
                }
            }

            a1_2.k(TAG, ">>>>>>> getTask : " + pendingTypes.size());
            return remove ? pendingTypes.pollFirst() : pendingTypes.peekFirst();
        }
    }

    public boolean allQueuesEmpty() {
        for (DeliveryQueue queue : deliveryQueues) {
            if (queue.events.size() != 0) {
                return false;
            }
        }
        return true;
    }

    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;
    public void registerNetworkCallback() {
        if (connectivityManager != null && networkCallback != null) {
            a1_2.k(TAG,"broadcast is already registered");
            return;
        }

        a1_2.k(TAG,"");
        try {
            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Requiring NET_CAPABILITY_VALIDATED limits onAvailable to networks the system has
            // validated. Each such call tries wakeDelivery, so stored events go out when
            // connectivity returns.
            NetworkRequest networkRequest  = new NetworkRequest.Builder().
                    addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    a1_2.k(TAG,"");
                    wakeDelivery();
                }

                @Override
                public void onLost(Network network) {
                    a1_2.k(TAG,"");
                }
            };

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        } catch (Exception ignored) {}
    }

    /**
     * 전송 대상끼리 순차 처리하기 위해 단일 Thread executor 에 지연 실행을 예약한다.
     */
    public void scheduleTask(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }

        // With no executor, or one that is shut down, the task is dropped without error. This is
        // how a stopped manager ends EventSendTask's chain of self-rescheduling.
        if (deliveryExecutor == null || deliveryExecutor.isShutdown()) {
            a1_2.k(TAG, "scheduleTask : executor is shutdown.");
            return;
        }

        try {
            deliveryExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {}
    }

    public boolean isSendAllowed() {
        // Every path after this check returns true. The elapsed-seconds test holds unless
        // lastSendTime is more than a second ahead of the clock, and size >= 0 holds for any size.
        // So the result is false only when settings.enabled is false.
        if (!settings.enabled) {
            return false;
        }

        // cool time: 0 sec
        if (0 <= ((System.currentTimeMillis() - lastSendTime) / 1000)) {
            return true;
        }

        int size;
        try {
            EventType type = getTask(false);
            DeliveryQueue queue = deliveryQueues[type.index];
            size = queue.events.size();
        } catch (Exception e) {
            a1_2.m(TAG, "failed to peekFirst in taskQueue ", e);

            UtsLogger.logError(e.getClass().getName(), e.getMessage(), a1_2.r(new Throwable(), 0));
            return true;
        }

        // coalesce size: 0
        return size >= 0; // whether wake up or not..
    }

    /**
     * 전송 대기 중인 이벤트가 있고 네트워크가 연결되어 있으면 전송 task 를 깨운다.
     */
    public void wakeDelivery() {
        if (allQueuesEmpty()) {
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }

        Network network = cm.getActiveNetwork();
        if (cm.getNetworkCapabilities(network) == null) { // not connected...
            return;
        }

        try {
            if (!isSendAllowed()) {
                return;
            }

            // signal wakes at most one waiter, the send loop blocked in hasTasks.await. If nothing
            // is waiting, the signal has no effect.
            lock.lockInterruptibly();
            try {
                hasTasks.signal();
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException ignored) {}
    }

    public void startDelivery() {
        try {
            registerNetworkCallback();

            if (deliveryExecutor != null) {
                a1_2.k(TAG, "delivery executor is not terminated");
                return;
            }

            deliveryExecutor = Executors.newSingleThreadScheduledExecutor();
            // Execute an event send to execute at scheduled task
            scheduleTask(new EventSendTask(), 1000);

            // Settings are fetched at 100 ms, before the first send attempt at 1000 ms. Both run
            // on the same single thread, so they never overlap.
            scheduleTask(new SettingsFetchTask(), 100);
        } catch (Exception ignored) {}

        a1_2.k(TAG, "event delivery started!");
    }

    public void stopDelivery() {
        if (deliveryExecutor == null) {
            a1_2.t(TAG, "event delivery is already closed");
            return;
        }

        try {
            unregisterNetworkCallback();

            // shutdownNow interrupts a send task blocked in await, which then returns. The wait is
            // bounded at 60 ms, and the field is cleared in finally even if the task is still
            // running.
            deliveryExecutor.shutdownNow();
            deliveryExecutor.awaitTermination(60, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
        } finally {
            deliveryExecutor = null;
        }

        try {
            QueueFlusher flusher = new QueueFlusher();
            // The final flush needs its own executor because deliveryExecutor has just been shut
            // down.
            Executors.newSingleThreadExecutor().submit(flusher.new QueueFlushTask());
        } catch (Exception ignored) {}

        a1_2.k(TAG, "event delivery stopped.");
    }

    public void unregisterNetworkCallback() {
        if (connectivityManager == null) {
            return;
        }

        a1_2.k(TAG, "");
        try {
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception ignored) {
        } finally {
            // Clearing both fields lets registerNetworkCallback register again after a stop.
            connectivityManager = null;
            networkCallback = null;
        }
    }

    /**
     * DeliveryQueue 의 이벤트를 순서대로 서버에 전송하는 task.
     * 전송 실패 시 backoff 만큼 지연 후 재시도한다.
     */
    public final class EventSendTask implements Runnable, DeliveryListener {
        public final BackoffTimer backoff = new BackoffTimer();

        /**
         * The type taken in the current run. It is kept in a field so the failure path can put it
         * back at the front of pendingTypes.
         */
        public EventType t;

        @Override
        public void run() {
            if (deliveryExecutor.isShutdown()) {
                return;
            }

            while (true) {
                if (!allQueuesEmpty()) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null && cm.getNetworkCapabilities(cm.getActiveNetwork()) != null) {
                        // Start sending
                        t = getTask(true);
                        a1_2.k(TAG, ">>>>>>>> wake up "+t+" in "+pendingTypes+" <<<<<<<< ");

                        // 현재 EventType 의 delivery queue 가 비었다면, 500ms 후 재시도
                        if (deliveryQueues[t.index].events.size() == 0) {
                            a1_2.k(TAG, ">>>>>>>> emtpy "+t+" in "+pendingTypes+" <<<<<<<< ");
                            scheduleTask(this, 500);
                            return;
                        }

                        try {
                            // deliver calls back into sendEvents with a batch. Only an
                            // InterruptedException from deliver takes the retry path; any other
                            // exception leaves run without rescheduling this task.
                            deliveryQueues[t.index].deliver(this);
                        } catch (InterruptedException e) {
                            // update retry...
                            synchronized (pendingTypes) {
                                // The failed type goes back to the front, unless it is already
                                // there, so the retry sends the same queue first.
                                if (pendingTypes.isEmpty() || pendingTypes.getFirst() != t) {
                                    pendingTypes.addFirst(t);
                                }
                            }

                            long delay = backoff.delayMs;
                            // Each failure waits the current delay and triples the next one, up to
                            // 300000 ms. After a success resets it to 5000, failures wait 5000,
                            // 15000, 45000, 135000 and then 300000 ms.
                            backoff.delayMs = Math.min(300000L, (long) (delay * 3.0F));
                            scheduleTask(this, delay);
                            return;
                        }
                        backoff.delayMs = 5000L;
                        lastSendTime = System.currentTimeMillis();
                        // Rescheduling instead of looping frees the single thread between rounds,
                        // so a task such as the settings fetch can run in between.
                        scheduleTask(this, 1000); // Send again after 1 sec
                        return;
                    }
                }

                // nothing to send or not connected: wait until wakeDelivery() signals
                a1_2.k(TAG, ">>>>>>>> start wait ["+deliveryQueues[0].events.size()+"] <<<<<<<<");
                try {
                    synchronized (pendingTypes) {
                        // The deque is rebuilt later, by getTask from queue contents and by the
                        // dispatcher as new events arrive.
                        pendingTypes.clear();
                    }

                    lock.lockInterruptibly();
                    try {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // The condition is checked again under lock, because an event or network
                        // change may have arrived since the check at the top. After await returns,
                        // or when no wait is needed, the loop starts over.
                        if (allQueuesEmpty() || cm == null || cm.getNetworkCapabilities(cm.getActiveNetwork()) == null) {
                            hasTasks.await();
                        }
                    } finally {
                        lock.unlock();
                    }
                } catch (InterruptedException ignored) {
                    // An interrupt, such as the one from shutdownNow in stopDelivery, ends the
                    // task without rescheduling it.
                    return;
                }
            }
        }

        @Override
        public void sendEvents(ArrayList<EventEntry> events) throws Exception {
            // Entries already marked invalid are skipped. An entry whose json is an empty object,
            // or fails to parse, is marked invalid and left out of the body.
            ArrayList<JSONObject> json = new ArrayList<>();
            for (EventEntry entry : events) {
                if (entry.invalid) {
                    continue;
                }
                try {
                    JSONObject object = new JSONObject(entry.json);
                    if (object.length() > 0) {
                        json.add(object);
                        continue;
                    }
                    entry.invalid = true;
                    a1_2.l(EventEntry.TAG, "entry object is invalid.");
                } catch (Exception e) {
                    entry.invalid = true;
                    a1_2.u(Log.WARN, EventEntry.TAG, "invalid bytes of event received. ignore it.", e);
                }
            }
            a1_2.k(EventEntry.TAG, "toJSONList : " + json.size());
            // A batch with no valid entries returns without a request and without throwing.
            if (json.size() == 0) {
                return;
            }

            // one JSON object per line, stamped with the transmit time
            String content;
            try {
                StringBuilder builder = new StringBuilder();
                for (JSONObject object : json) {
                    // put replaces any tt field the stored event already had.
                    object.put("tt", System.currentTimeMillis());
                    builder.append(object.toString());
                    builder.append("\n");
                }
                content = builder.toString();
            } catch (Exception e) {
                throw new RuntimeException("failed to make content of event request", e);
            }

            a1_2.k(TAG, "send event request: " + content);
            if (TextUtils.isEmpty(content)) {
                throw new IllegalArgumentException("content");
            }

            HttpRequest request = new HttpRequest(apiKey, eventPath, content);
            long currentTimeMillis = System.currentTimeMillis();
            HttpResult result = ((DefaultHttpClient) httpClient).execute(request, DefaultHttpClient.HttpMethod.POST);
            if (result.isSuccessful()) {
                a1_2.k(TAG, "sendRequest is success!");
                return;
            }

            String message = "sendRequest is failed : " + result.getErrorMessage();
            // Outside RC and RELEASE, the failure path also formats the send start time and passes
            // result.exception along. In every environment a RuntimeException carrying the error
            // message is then thrown to deliver.
            if (UtsConfig.environment != Environment.RC && UtsConfig.environment != Environment.RELEASE) {
                a1_2.k(TAG, "sendRequest@" + DateFormat.getDateTimeInstance().format(new Date(currentTimeMillis)));
                a1_2.u(Log.DEBUG, TAG, message, result.exception);
            } else {
                a1_2.k(TAG, message);
            }
            throw new RuntimeException(result.getErrorMessage());
        }
    }

    public final class SettingsFetchTask implements Runnable {
        @Override
        public void run() {
            try {
                // Exceptions, including a failed cast of the client, are caught here. The current
                // settings stay in place, and this task is not rescheduled.
                fetchSettings();
            } catch (Exception e) {
                a1_2.k(TAG, "getUTSSettings failed: "+e.getMessage());
            }
        }
    }

    public final class QueueFlusher {
        public final class QueueFlushTask implements Runnable {
            @Override
            public void run() {
                for (DeliveryQueue queue : deliveryQueues) {
                    queue.flush();
                }
            }
        }
    }
}
