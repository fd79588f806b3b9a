/*
 * Collects onStart and onStop handlers by forwarding each one to a single private
 * LifecycleObserverBuilder. build() returns whatever that builder produces from the handlers it
 * was given.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LifecycleRegistrar {
    /**
     * The one builder for this registrar; every registration and build() go to it.
     */
    private final LifecycleObserverBuilder builder = new LifecycleObserverBuilder();

    public final LifecycleObserver build() {
        return this.builder.build();
    }

    public final void onStart(Function1<? super LifecycleOwner, Unit> handler) {
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.builder.onStart(handler);
    }

    public final void onStop(Function1<? super LifecycleOwner, Unit> handler) {
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.builder.onStop(handler);
    }
}
