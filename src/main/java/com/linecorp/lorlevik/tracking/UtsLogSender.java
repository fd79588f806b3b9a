/*
 * Sends tracking events through NeloDefaults once start() has set it up. start() runs once per
 * instance and configures NeloDefaults with the app identifiers, build type and locale country.
 * Its lifecycle observer sends background and foreground events when the process lifecycle stops
 * and starts. send() drops events with a warning until started is true, while flush() and
 * setUserId() pass straight to NeloDefaults.
 */
package com.linecorp.lorlevik.tracking;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Locale;

import kp.AppLogger;
import analytics.BuildType;
import analytics.NeloDefaults;
import oj.MoveToBackgroundEvent;
import oj.MoveToForegroundEvent;
import pj.NativeSource;
import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public final class UtsLogSender {
    public static final UtsLogSenderCompanion Companion = new UtsLogSenderCompanion((g_2)null);
    private final Context context;
    /**
     * Volatile so a start() finished on one thread is seen by send() on another; it is set only at
     * the end of start().
     */
    private volatile boolean started;
    private final Lifecycle lifecycle;
    private final LifecycleObserver lifecycleObserver;

    public UtsLogSender(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Reports when the whole app moves to the background or foreground.
        this.lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onMoveToBackground() {
                MoveToBackgroundEvent event = new MoveToBackgroundEvent.Builder().build();
                UtsLogSender.this.send(((NativeSource)event));
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public final void onMoveToForeground() {
                MoveToForegroundEvent event = new MoveToForegroundEvent.Builder().build();
                UtsLogSender.this.send(((NativeSource)event));
            }
        };
        this.lifecycle = ProcessLifecycleOwner.get().getLifecycle();
    }

    public final void flush() {
        NeloDefaults.flush();
    }

    public final void start() {
        if(this.started) {
            return;
        }

        // Both compared strings are the literal "production", so releaseChannel is "release" and
        // the chain below resolves to BuildType.RELEASE.
        String releaseChannel = Intrinsics.areEqual("production", "production") ? "release" : "production";
        BuildType buildType = Intrinsics.areEqual("production", "alpha") ? BuildType.ALPHA : (Intrinsics.areEqual("production", "beta") ? BuildType.BETA : (Intrinsics.areEqual("production", "rc") ? BuildType.RC : (Intrinsics.areEqual("production", "production") ? BuildType.RELEASE : BuildType.LOCAL)));
        String country = Locale.getDefault().getCountry();
        NeloDefaults.init(this.context, "line_oa_manager", "line_oa_manager", "2.15.0", releaseChannel, buildType, country, null);
        this.lifecycle.a(this.lifecycleObserver);
        // Set last, after NeloDefaults.init, so no event reaches NeloDefaults.send before
        // initialization.
        this.started = true;
    }

    public final void send(NativeSource event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if(!this.started) {
            AppLogger.Companion.w("UTS is not initialized!");
            return;
        }

        NeloDefaults.send(event);
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        NeloDefaults.setUserId(userId);
    }

    public static final class UtsLogSenderCompanion {
        private UtsLogSenderCompanion() {
            super();
        }

        public UtsLogSenderCompanion(g_2 marker) {
            this();
        }
    }
}
