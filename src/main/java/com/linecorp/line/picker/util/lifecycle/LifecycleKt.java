/*
 * Creates a fresh LifecycleDslBuilder, lets init register handlers on it, and builds only after
 * init returns, so everything init adds is included.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.lifecycle.LifecycleObserver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * `LifecycleObserver`를  생성함합니다.
 */
public final class LifecycleKt {
    public static final LifecycleObserver createLifecycleObserver(Function1<? super LifecycleDslBuilder, Unit> init) {
        LifecycleDslBuilder builder = new LifecycleDslBuilder();
        init.invoke(builder);
        return builder.build();
    }
}
