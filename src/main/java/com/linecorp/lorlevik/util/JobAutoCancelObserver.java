/*
 * Ties a coroutine job's lifetime to a lifecycle. The observer is told of pause, stop and destroy,
 * but cancels the job only on the one event chosen at construction. Events arrive through the
 * generated lifecycle adapter.
 */
package com.linecorp.lorlevik.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class JobAutoCancelObserver implements LifecycleObserver {

    private final Job job;
    /**
     * Cancellation only happens if this is ON_PAUSE, ON_STOP or ON_DESTROY.
     */
    private final Lifecycle.Event event;

    public JobAutoCancelObserver(Job job, Lifecycle.Event event) {
        this.job = job;
        this.event = event;
    }

    // Cancels the job only when the received event is the configured one.
    private final void cancelOnEvent(Lifecycle.Event eventType) {
        if (this.event == eventType) {
            // A null cause makes the job use its default cancellation exception; cancelling a job
            // that has already completed has no effect.
            this.job.cancel((CancellationException) null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        cancelOnEvent(Lifecycle.Event.ON_DESTROY);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        cancelOnEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        cancelOnEvent(Lifecycle.Event.ON_STOP);
    }
}
