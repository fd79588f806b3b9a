/*
 * Collects lifecycle handlers by forwarding each registration to a private
 * LifecycleObserverBuilder, then returns the observer that builder creates; handlers given for the
 * same event run in the order they were given.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * `LifecycleObserver` 의 instance를 생성합니다.
 */
public final class LifecycleDslBuilder {
    /**
     * Keeps every handler registered so far, so each build call yields an observer holding all
     * handlers added up to that point.
     */
    private final LifecycleObserverBuilder builder = new LifecycleObserverBuilder();

    public final void onCreate(final Function1<? super LifecycleOwner, Unit> handler) {
        builder.onCreate(handler);
    }

    public final void onStart(final Function1<? super LifecycleOwner, Unit> handler) {
        builder.onStart(handler);
    }

    public final void onStop(final Function1<? super LifecycleOwner, Unit> handler) {
        builder.onStop(handler);
    }

    public final void onDestroy(final Function1<? super LifecycleOwner, Unit> handler) {
        builder.onDestroy(handler);
    }

    public final LifecycleObserver build() {
        return builder.build();
    }
}
