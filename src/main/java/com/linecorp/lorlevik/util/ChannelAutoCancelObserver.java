/*
 * Ties a receive channel's lifetime to a lifecycle. The observer is told of pause, stop and
 * destroy, but cancels the channel only on the one event chosen at construction. Events reach it
 * through the generated lifecycle adapter, which calls the handler with the matching name.
 */
package com.linecorp.lorlevik.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelAutoCancelObserver implements LifecycleObserver {

    private final ReceiveChannel<?> channel;
    /**
     * Cancellation can only happen if this is ON_PAUSE, ON_STOP or ON_DESTROY; any other event
     * never matches a handler.
     */
    private final Lifecycle.Event event;

    public ChannelAutoCancelObserver(ReceiveChannel<?> channel, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(event, "event");
        this.channel = channel;
        this.event = event;
    }

    // Cancels the channel only when the received event is the configured one.
    private final void cancelOnEvent(Lifecycle.Event eventType) {
        if (this.event == eventType) {
            // A null cause makes the channel use its default cancellation exception.
            this.channel.cancel((CancellationException) null);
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
