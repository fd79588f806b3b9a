/*
 * Static entry point and singleton that takes analytics events and feeds them to an
 * EventDispatcher backed by an EventManager. init only checks the context and queues an InitTask
 * on a single-thread executor, which later sets instance; every other static method needs instance
 * set. offerEvent applies the per-session event limit, clears held impressions on foreground and
 * page view events, updates page state, serializes the event and queues it for the dispatcher. It
 * then lets background and foreground events stop or start delivery.
 */
package com.linecorp.uts.android;

import android.content.Context;

import androidx.datastore.preferences.protobuf.a1_2;

import analytics.AnalyticsEvent;
import analytics.ImpressionEvent;
import analytics.SystemEvent;
import analytics.event.BackgroundEvent;
import analytics.event.ForegroundEvent;
import analytics.event.PageViewEvent;

import app.log.UtsLogger;
import app.selection.ConverterHub;

import info.EventEntry;
import info.EventSession;

import net.CharsetConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Uts {

    /**
     * Thrown by checkInitialized while instance is null; logEvent and handleAppLifecycle catch it,
     * so early calls return without throwing.
     */
    public static final class NotInitializedException extends RuntimeException {
        @Override
        public String getMessage() {
            return "UTS.init() must be called.";
        }
    }

    public static final String LOG_TAG = "n";

    /**
     * Every exception, including a missing instance, is caught here and not passed to the caller.
     */
    public static void logEvent(final AnalyticsEvent event) {
        try {
            Uts.checkInitialized();
            if (UtsConfig.environment != Environment.RELEASE) {
                a1_2.A("_uts_debug__logEvent: " + event);
            }
            a1_2.k(LOG_TAG, "logEvent: " + event.eventType());
            Uts.instance.offerEvent(event);
        } catch (Exception e) {
            a1_2.l(LOG_TAG, "failed to logEvent : " + e.getMessage());
        }
    }

    /**
     * Synchronized on Uts.class, like init, startUts and stopUts.
     */
    public static synchronized void checkInitialized() {
        if (instance == null) {
            throw new NotInitializedException();
        }
    }

    /**
     * Only ForegroundEvent and PageViewEvent clear impressions; offerEvent calls this before the
     * limit check, so even a skipped event clears them.
     */
    public static void clearImpressionsIfNeeded(AnalyticsEvent event) {
        if (event instanceof ForegroundEvent
            || event instanceof PageViewEvent) {
            ImpressionStore store = instance.impressionStore;
            // one null entry per held impression
            ArrayList<EventEntry> entries = new ArrayList<>();
            Iterator<Impression> iterator = store.impressions.iterator();
            while (iterator.hasNext()) {
                synchronized (iterator.next()) {
                }
                entries.add(null);
            }
            // Sent on the calling thread, while the database clear below is queued on the store's
            // executor and runs after any earlier task there.
            ImpressionStore.sendEntries(entries);
            store.executor.execute(store.new ClearDBTask());
            String tag = ImpressionStore.LOG_TAG;
            a1_2.k(tag, "clearImpressions reset all impressions");
            Iterator<Impression> resetIterator = store.impressions.iterator();
            while (resetIterator.hasNext()) {
                // waits until each held impression's monitor is free before it is dropped
                synchronized (resetIterator.next()) {
                }
            }
            a1_2.k(tag, "clear mImpressions");
            // The list is emptied only after every impression's monitor has been taken once.
            store.impressions.clear();
        }
    }

    // Singleton instance.
    public static Uts instance;
    /**
     * One thread, so InitTask runs in call order and a second init finds instance already set.
     */
    public static final ExecutorService initExecutor = Executors.newSingleThreadExecutor();
    /**
     * False after a background event and true after a foreground event; both writes happen under
     * lock.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Object lock = new Object();

    public final ImpressionStore impressionStore = new ImpressionStore();
    public final EventManager eventManager;
    public final EventDispatcher dispatcher;

    public Uts() {
        this.eventManager = null;
        this.dispatcher = null;
    }

    /**
     * Builds the event manager with the server URL for the environment UtsConfig holds at this
     * moment, then builds the dispatcher on top of it; nothing is started here.
     */
    public Uts(final Context context, final CharsetConstants charsetConstants, final int bufferSize) {
        a1_2.A("_uts_debug_UTS_start");
        this.eventManager = new EventManager(context, UtsConfig.getServerUrl(), charsetConstants, bufferSize);
        a1_2.t(LOG_TAG, "event delivery is started.");
        this.dispatcher = new EventDispatcher(context, eventManager);
        a1_2.t(LOG_TAG, "event dispatcher is started.");
        a1_2.A("_uts_debug_UTS_end");
    }

    /**
     * Returns once the task is queued, before setup has run; failures inside InitTask stay on the
     * executor thread.
     */
    public static synchronized void init(
        Context context,
        String userId,
        ConverterHub converterHub
    ) throws NullPointerException, IllegalArgumentException {
        if (context == null) {
            throw new NullPointerException("context");
        }
        context = context.getApplicationContext();
        if (context == null) {
            throw new IllegalArgumentException("context is invalid.");
        }
        try {
            final var task = new InitTask(context, userId, converterHub);
            initExecutor.execute(task);
        } catch (Exception e) {
            a1_2.l(LOG_TAG, "failed to init : " + e.getMessage());
        }
    }

    /**
     * A background event stops delivery and a foreground event restarts it, each under lock; other
     * event types do nothing here.
     */
    public static void handleAppLifecycle(AnalyticsEvent event) {
        if (event instanceof BackgroundEvent) {
            a1_2.A("_uts_debug_onAppPause");
            try {
                Uts.checkInitialized();
                a1_2.k(LOG_TAG, "onAppPause");
                synchronized (Uts.instance.lock) {
                    // Cleared before stopping; on resume it is set only after startUts returns.
                    Uts.instance.initialized.set(false);
                    stopUts();
                }
            } catch (Exception e) {
                a1_2.l(LOG_TAG, "failed to onAppPause : " + e.getMessage());
            }
        } else if (event instanceof ForegroundEvent) {
            a1_2.A("_uts_debug_onAppResume");
            try {
                Uts.checkInitialized();
                synchronized (Uts.instance.lock) {
                    startUts();
                    Uts.instance.initialized.set(true);
                }
                // appStartTime stays 0 until onAppStart sets it to the current time, so only the
                // first foreground event records an app start.
                if (UtsContext.INSTANCE.appStartTime <= 0) {
                    Uts.instance.onAppStart();
                }
                a1_2.k(LOG_TAG, "onAppResume");
            } catch (Exception e) {
                a1_2.l(LOG_TAG, "failed to onAppResume : " + e.getMessage());
            }
        }
    }

    public static void onAppStart() {
        a1_2.A("_uts_debug_onAppStart");
        try {
            UtsContext.INSTANCE.appStartTime = System.currentTimeMillis();
            a1_2.k(LOG_TAG, "onAppStart");
        } catch (Exception e) {
            a1_2.l(LOG_TAG, "failed to onAppStart : " + e.getMessage());
        }
    }

    /**
     * Starts the logger, delivery and dispatcher in that order; if any step throws, all three are
     * stopped in reverse order.
     */
    public static synchronized void startUts() {
        a1_2.t(LOG_TAG, "start uts");
        try {
            UtsLogger.startLogger();
            instance.eventManager.startDelivery();
            instance.dispatcher.start();
        } catch (Exception e) {
            a1_2.m(LOG_TAG, "failed to start uts.", e);
            instance.dispatcher.stop();
            instance.eventManager.stopDelivery();
            UtsLogger.stopLogger();
        }
        a1_2.t(LOG_TAG, "uts is started.");
    }

    /**
     * Stops in the reverse of start order: dispatcher, delivery, then logger.
     */
    public static synchronized void stopUts() {
        a1_2.t(LOG_TAG, "stop uts");
        try {
            instance.dispatcher.stop();
            instance.eventManager.stopDelivery();
            UtsLogger.stopLogger();
        } catch (Exception e) {
            a1_2.m(LOG_TAG, "failed to stop uts. ", e);
        }
        a1_2.t(LOG_TAG, "uts is stopped.");
    }

    public void offerEvent(AnalyticsEvent event) {
        var p = UtsContext.INSTANCE;
        try {
            clearImpressionsIfNeeded(event);
            // Keeps the original event, since it may be swapped for a SystemEvent below and
            // lifecycle handling needs its type.
            final AnalyticsEvent lifecycleEvent = event;

            // event limit check.
            if (!(event instanceof ImpressionEvent)) {
                final int logType = event.logType;
                var status = p.checkSession(logType);
                switch (status) {
                    case NORMAL:
                        // do nothing
                        break;
                    case SEND_SYSTEM_EVENT:
                        a1_2.k(LOG_TAG,
                            "Send LogEventSystem, reach " +
                                "SESSION_EVENT_LIMIT:" + LogBuffer.SESSION_EVENT_LIMIT
                        );
                        // At the limit, the event itself is replaced by a
                        // TOO_MANY_RECORDS_PER_SESSION system event of the same log type.
                        AnalyticsEvent.EventBuilder builder = new SystemEvent.SystemBuilder();
                        builder.logType = logType;
                        builder.category = "TOO_MANY_RECORDS_PER_SESSION";
                        event = new SystemEvent(builder);
                        break;
                    case SKIP:
                        // if exceed SESSION_LIMIT, discard event.
                        a1_2.k(LOG_TAG,
                            "Skip event, exceed " +
                                "SESSION_EVENT_LIMIT:" + LogBuffer.SESSION_EVENT_LIMIT);
                        // A dropped background or foreground event still stops or starts delivery.
                        handleAppLifecycle(lifecycleEvent);
                        return;
                }
            }
            // Done before serializing, so the queued event carries the new page view id and
            // previous page.
            if (event instanceof PageViewEvent) {
                // a page view gets a new id and keeps the current page as the previous one
                EventSession session = p.session;
                session.previousPage = session.page;
                session.pageViewId = UUID.randomUUID().toString();
                session.page = null;
                session.pageCategory = null;
                session.pageParams = null;
            }
            // A null result means nothing is queued.
            byte[] data = EventSerializer.serialize(event, p);
            if (data != null) {
                final var item = new QueuedEvent(event, data);
                this.dispatcher.eventQueue.offer(item);
            }
            // Runs after the event is queued, so a background event is in the dispatcher queue
            // before the dispatcher is stopped.
            handleAppLifecycle(lifecycleEvent);
        } catch (Exception e) {
            a1_2.m(LOG_TAG, "failed to offer event to dispatcher.", e);
        }
    }
}
