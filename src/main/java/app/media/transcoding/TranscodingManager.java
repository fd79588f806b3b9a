/*
 * Runs queued transcoding requests against a bound service one at a time, using static shared
 * state. ServiceListener.onConnected starts a TranscoderThread when none is recorded.
 * TranscodeWorkLoop polls pendingTasks, sets currentTask, starts the request, waits on lock until
 * WorkUnlocker notifies it, and unbinds once the queue is empty. A disconnect fails the current
 * request and every queued one with code 3.
 */
package app.media.transcoding;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import bt.o_2;

import media.transcoding.TranscodingServiceRequestData;

import request.RequestMatcher;

import worker.TranscoderThread;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TranscodingManager {
    /**
     * The reference is weak, so holding it does not keep the Context alive. unbindService drops it
     * only once no tasks are queued.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Volatile because the worker loop sets it and onDisconnected reads it.
     */
    public static volatile TranscodingServiceRequestData currentTask;
    public static ir.b_2 disposable;
    /**
     * A null value means the next onConnected starts a new thread. TranscodeWorkLoop and
     * onDisconnected reset it.
     */
    public static TranscoderThread workerThread;
    public static ServiceConnector connector;
    public static final TranscodingManager instance;
    /**
     * LazyKt.lazy defaults to synchronized initialization, so every getValue caller shares one
     * ImpressionLock built by ServiceClientFactory.
     */
    public static final kotlin.Lazy serviceClientLazy;
    public static final Object lock;
    public static final ConcurrentLinkedQueue pendingTasks;

    static {
        instance = new TranscodingManager();
        serviceClientLazy = kotlin.LazyKt.lazy(
                TranscodingManager.ServiceClientFactory.instance
        );
        lock = new Object();
        pendingTasks = new ConcurrentLinkedQueue<>();
    }

    /**
     * Finds the first queued request that RequestMatcher.matchesPair accepts for the two paths,
     * reports failure code 2 to its listener, then removes it. The request the worker has already
     * polled is no longer in the queue and is left alone; with no match, nothing changes.
     */
    public static void removeTask(String path, String path2) {
        ConcurrentLinkedQueue tasks = TranscodingManager.pendingTasks;
        TranscodingServiceRequestData match = null;
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TranscodingServiceRequestData candidate = (TranscodingServiceRequestData)iterator.next();
            Intrinsics.checkNotNullExpressionValue(candidate, "it");
            if (RequestMatcher.matchesPair(candidate, path, path2)) {
                match = candidate;
                break;
            }
        }

        if (match != null) {
            TranscodingCallback listener = match.listener;
            if (listener != null) {
                listener.onFailed(2);
            }
            tasks.remove(match);
        }
    }

    /**
     * The method is synchronized on the instance, so calls from the worker loop and from
     * onDisconnected do not interleave.
     */
    public final synchronized void unbindService() {
        Log.d("PickerTranscoder", "requestUnbindService");
        Reference ref = TranscodingManager.contextRef;
        if (ref != null) {
            Context context = (Context)ref.get();
            // If the Context has been collected, nothing is unbound and connector is kept; the
            // queue check below still runs.
            if (context != null) {
                ServiceConnector current = TranscodingManager.connector;
                if (current != null) {
                    Context appContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "it.applicationContext");
                    current.unbind(appContext);
                }

                // The subscription goes to lr.a_2.m and the listener is detached before connector
                // is cleared.
                ServiceConnector released = TranscodingManager.connector;
                if (released != null) {
                    nr.h_2 subscription = released.subscription;
                    lr.a_2.m(subscription);
                    released.listener = null;
                }

                TranscodingManager.connector = null;
            }
        }

        // contextRef is kept while tasks remain queued, so a later unbind can still reach the
        // Context.
        if (TranscodingManager.pendingTasks.isEmpty()) {
            Reference staleRef = TranscodingManager.contextRef;
            if (staleRef != null) {
                staleRef.clear();
            }

            TranscodingManager.contextRef = null;
        }
    }

    public static final class ServiceListener implements ServiceConnector.ConnectionListener {
        public final TranscodingManager manager = TranscodingManager.instance;

        @Override
        public void onConnected() {
            Log.d("PickerTranscoder", "onConnected");
            manager.getClass();
            // A worker is started only if none is recorded, so a repeated connect event does not
            // start a second one.
            if (TranscodingManager.workerThread == null) {
                TranscoderThread thread = new TranscoderThread();
                thread.start();
                TranscodingManager.workerThread = thread;
            }
        }

        @Override
        public void onDisconnected() {
            Log.d("PickerTranscoder", "onDisconnected");
            TranscodingManager owner = this.manager;
            owner.getClass();
            Log.d("PickerTranscoder", "release");
            // A disconnect is handled as failure: the running request's subscription is passed to
            // g, the current request and each queued request get code 3, then the queue is
            // emptied, the service unbound and workerThread cleared.
            ir.b_2 subscription = TranscodingManager.disposable;
            if (subscription != null) {
                subscription.g();
            }

            TranscodingServiceRequestData currentTask = TranscodingManager.currentTask;
            if (currentTask != null) {
                TranscodingCallback listener = currentTask.listener;
                if (listener != null) {
                    listener.onFailed(3);
                }
            }

            ConcurrentLinkedQueue pendingTasks = TranscodingManager.pendingTasks;
            Iterator iterator = pendingTasks.iterator();
            while (iterator.hasNext()) {
                TranscodingServiceRequestData pendingTask = (TranscodingServiceRequestData)iterator.next();
                TranscodingCallback localListener = pendingTask.listener;
                if (localListener != null) {
                    localListener.onFailed(3);
                }
            }

            TranscodingManager.currentTask = null;
            TranscodingManager.pendingTasks.clear();
            owner.unbindService();
            TranscodingManager.workerThread = null;
        }
    }

    public static final class ServiceClientFactory extends o_2 implements at.a_2 {
        public static final ServiceClientFactory instance = new ServiceClientFactory(0);

        public ServiceClientFactory(int id1) {
            super(id1);
        }

        @Override
        public final Object b() {
            // serviceClientLazy calls this once to create the shared client.
            return new ImpressionLock();
        }
    }
}
