/*
 * Runs a Function0 as a Runnable and ignores the return value, except that a null result makes run
 * throw NullPointerException.
 */
package com.linecorp.lorlevik.voip.call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnableAlt implements Runnable {
    private final Function0 function;

    InvokeRunnableAlt(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Object result = this.function.invoke();
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
