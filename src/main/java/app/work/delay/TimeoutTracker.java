/*
 * Tracks one timeout per work token. schedule records a runnable under the token and queues it to
 * fire after ninety minutes; cancel removes the record and cancels that runnable. The map is
 * guarded by a private lock, while scheduler calls are made outside it.
 */
package app.work.delay;

import androidx.appcompat.app.u_2;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import t5.RunnableScheduler;

import u5.DefaultRunnableScheduler;
import u5.DefaultTimeoutListener;
import u5.TimeoutListener;
import u5.WorkToken;

public final class TimeoutTracker {
    public final RunnableScheduler runnableScheduler;
    public final TimeoutListener listener;
    public final long timeoutMillis;
    public final Object lock;
    public final LinkedHashMap pendingRunnables;

    public TimeoutTracker(DefaultRunnableScheduler runnableScheduler, DefaultTimeoutListener listener) {
        Intrinsics.checkNotNullParameter(runnableScheduler, "runnableScheduler");
        // Tracked work times out after 90 minutes.
        long timeoutMillis = TimeUnit.MINUTES.toMillis(90);
        this.runnableScheduler = runnableScheduler;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
        this.lock = new Object();
        this.pendingRunnables = new LinkedHashMap<>();
    }

    public final void cancel(WorkToken token) {
        Runnable runnable;
        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (lock) {
            // Removing under the lock means two concurrent cancels for one token cannot both
            // obtain the runnable.
            runnable = (Runnable) pendingRunnables.remove(token);
        }
        // A token that was never scheduled, or was already cancelled, yields null and nothing
        // happens.
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
    }

    public final void schedule(WorkToken token) {
        Runnable runnable = new u_2(this, 4, token);
        synchronized (lock) {
            // A second schedule for the same token replaces its entry, so a later cancel reaches
            // only the newest runnable.
            Runnable put = (Runnable) pendingRunnables.put(token, runnable);
        }
        runnableScheduler.scheduleWithDelay(runnable, timeoutMillis);
    }
}
