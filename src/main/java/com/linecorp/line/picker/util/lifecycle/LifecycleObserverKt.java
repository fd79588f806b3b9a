/*
 * Builds a LifecycleObserver by handing a new LifecycleRegistrar to the caller's init function,
 * which registers handlers on it, and then returning what that registrar builds.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LifecycleObserverKt {
    public static final LifecycleObserver createLifecycleObserver(Function1<? super LifecycleRegistrar, Unit> init) {
        Intrinsics.checkParameterIsNotNull(init, "init");
        LifecycleRegistrar builder = new LifecycleRegistrar();
        init.invoke(builder);
        return builder.build();
    }

}
