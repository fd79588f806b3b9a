/*
 * Shows whether the call peer is speaking. Once a second, starting at construction, a scheduled
 * executor asks the media controller for the peer's speaking state and posts the result to the
 * image view's UI thread. There it either starts the equalizer animation or stops it and restores
 * a static drawable. The animation is decoded once in the constructor and reused on every tick.
 * The controller observes the lifecycle and shuts the executor down on ON_DESTROY.
 */
package com.linecorp.lorlevik.voip.call;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.util.ApngDecoder;
import com.linecorp.lorlevik.util.BooleanUtil;
import com.linecorp.lorlevik.voip.ui.call.CallMediaController;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import db.ApngDrawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * CallSpeakingController is responsible for peer speaking UI
 * and its animation playback
 */

public final class CallSpeakingController implements LifecycleObserver {
    public static final Companion Companion = new Companion(null);

    /**
     * Queried on the timer thread, not the UI thread, once per tick.
     */
    private final CallMediaController oaCallActionProvider;
    private final ImageView peerSpeakingView;
    private final ScheduledExecutorService peerSpeakingUpdateTimer;
    /**
     * Decoded once from a raw resource. It can be null, which every use checks.
     */
    private final ApngDrawable speakingAnimation;

    public CallSpeakingController(Context context, Lifecycle lifecycle, CallMediaController oaCallActionProvider, ImageView peerSpeakingView, ScheduledExecutorService peerSpeakingUpdateTimer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(oaCallActionProvider, "oaCallActionProvider");
        Intrinsics.checkNotNullParameter(peerSpeakingView, "peerSpeakingView");
        Intrinsics.checkNotNullParameter(peerSpeakingUpdateTimer, "peerSpeakingUpdateTimer");
        this.oaCallActionProvider = oaCallActionProvider;
        this.peerSpeakingView = peerSpeakingView;
        this.peerSpeakingUpdateTimer = peerSpeakingUpdateTimer;
        ApngDecoder apngDecoder = ApngDecoder.INSTANCE;
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        this.speakingAnimation = apngDecoder.decode(resources, R.raw.eq_effect);
        // Scheduling begins before the observer is registered, with no initial delay, so the first
        // speaking check happens immediately.
        peerSpeakingUpdateTimer.scheduleAtFixedRate(() -> postSpeakingUpdate(), 0L, 1L, TimeUnit.SECONDS);
        lifecycle.addObserver(this);
    }

    public /* synthetic */ CallSpeakingController(Context context, Lifecycle lifecycle, CallMediaController oaCallActionProvider, ImageView peerSpeakingView, ScheduledExecutorService peerSpeakingUpdateTimer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 16 of the mask marks the fifth argument as omitted. In that case a new single-thread
        // executor replaces the passed value.
        this(context, lifecycle, oaCallActionProvider, peerSpeakingView, (mask & 16) != 0 ? Executors.newSingleThreadScheduledExecutor() : peerSpeakingUpdateTimer);
    }

    private final void startSpeakingAnimation() {
        // This runs on every speaking tick, not only on transitions. If decoding produced null,
        // passing it clears the view's image.
        this.peerSpeakingView.setImageDrawable(this.speakingAnimation);
        ApngDrawable animation = this.speakingAnimation;
        if (animation != null) {
            animation.start();
        }
    }

    private final void stopSpeakingAnimation() {
        // The nullable Boolean is null when no animation was decoded, and otherwise the
        // animation's running state. The stop and the default image apply only when that value is
        // true, so repeated silent ticks leave the view untouched.
        if (BooleanUtil.isTrue(this.speakingAnimation == null ? null : Boolean.valueOf(this.speakingAnimation.isRunning()))) {
            ApngDrawable animation = this.speakingAnimation;
            if (animation != null) {
                animation.stop();
            }
            this.peerSpeakingView.setImageResource(R.drawable.eq_effect_default);
        }
    }

    private final void postSpeakingUpdate() {
        // The state is read on the timer thread and captured in the lambda. The UI thread
        // therefore acts on this tick's value even if the state changes before the post runs.
        boolean isPeerSpeaking = this.oaCallActionProvider.isPeerSpeaking();
        this.peerSpeakingView.post(() -> updateSpeakingAnimation(isPeerSpeaking, this));
    }

    /**
     * For example, a tick that reads true starts the animation. A later tick that reads false
     * stops it and shows eq_effect_default.
     */
    private static final void updateSpeakingAnimation(boolean isPeerSpeaking, CallSpeakingController callSpeakingController) {
        Intrinsics.checkNotNullParameter(callSpeakingController, "this$0");
        if (isPeerSpeaking) {
            callSpeakingController.startSpeakingAnimation();
        } else {
            callSpeakingController.stopSpeakingAnimation();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends the periodic speaking checks. A speaking update already posted may still run on the
        // view afterwards.
        this.peerSpeakingUpdateTimer.shutdown();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
