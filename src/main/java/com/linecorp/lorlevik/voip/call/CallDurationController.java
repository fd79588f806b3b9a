/*
 * Keeps a TextView showing elapsed call time. Once a second, starting at construction, a scheduled
 * executor posts an update to the view's UI thread. The update reads the duration supplier and
 * formats it as elapsed time. The controller registers itself as a lifecycle observer and shuts
 * the executor down on ON_DESTROY, which stops the ticks.
 */
package com.linecorp.lorlevik.voip.call;

import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * CallDurationController is responsible for updating duration text at specific interval
 */
public final class CallDurationController implements LifecycleObserver {
    public static final Companion Companion = new Companion(null);

    private final Lifecycle lifecycle;
    private final TextView durationTextView;
    /**
     * Polled on the UI thread at each tick; the value is in seconds and is passed straight to
     * DateUtils.formatElapsedTime.
     */
    private final Function0<Long> currentDurationInSeconds;
    /**
     * Owned by this controller and shut down in onDestroy. After that it cannot schedule again, so
     * one instance serves a single lifecycle.
     */
    private final ScheduledExecutorService durationTextUpdateTimer;

    public CallDurationController(Lifecycle lifecycle, TextView durationTextView, Function0<Long> currentDurationInSeconds, ScheduledExecutorService durationTextUpdateTimer) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(durationTextView, "durationTextView");
        Intrinsics.checkNotNullParameter(currentDurationInSeconds, "currentDurationInSeconds");
        Intrinsics.checkNotNullParameter(durationTextUpdateTimer, "durationTextUpdateTimer");
        this.lifecycle = lifecycle;
        this.durationTextView = durationTextView;
        this.currentDurationInSeconds = currentDurationInSeconds;
        this.durationTextUpdateTimer = durationTextUpdateTimer;
        // An initial delay of 0 fills the text at once instead of a second later. The task runs on
        // the executor's thread, so it only posts work and never touches the view itself.
        durationTextUpdateTimer.scheduleAtFixedRate(() -> postDurationUpdate(), 0L, 1L, TimeUnit.SECONDS);
        lifecycle.addObserver(this);
    }

    /**
     * Default-argument bridge. Bit 8 of the mask marks the fourth argument as omitted, so mask 8
     * creates a fresh single-thread executor and mask 0 uses the one passed in.
     */
    public /* synthetic */ CallDurationController(Lifecycle lifecycle, TextView durationTextView, Function0 currentDurationInSeconds, ScheduledExecutorService durationTextUpdateTimer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(lifecycle, durationTextView, currentDurationInSeconds, (mask & 8) != 0 ? Executors.newSingleThreadScheduledExecutor() : durationTextUpdateTimer);
    }

    private final void postDurationUpdate() {
        // View.post moves the work onto the thread that owns the view, because setText must not
        // run on the timer thread.
        this.durationTextView.post(() -> updateDurationText(this));
    }

    private static final void updateDurationText(CallDurationController callDurationController) {
        Intrinsics.checkNotNullParameter(callDurationController, "this$0");
        // invoke returns a boxed value, which is unboxed through Number. For example, 75 formats
        // as "01:15" and 3675 as "1:01:15".
        callDurationController.durationTextView.setText(DateUtils.formatElapsedTime(((Number) callDurationController.currentDurationInSeconds.invoke()).longValue()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // shutdown prevents further periodic runs. An update already posted to the view may still
        // run once afterwards.
        this.durationTextUpdateTimer.shutdown();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
