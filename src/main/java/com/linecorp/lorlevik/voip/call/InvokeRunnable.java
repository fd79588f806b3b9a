/*
 * Adapts a Function0 to Runnable: run invokes the function and discards the result, but a null
 * result makes run throw NullPointerException.
 */
package com.linecorp.lorlevik.voip.call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Runnable {
    private final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Object result = this.function.invoke();
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
