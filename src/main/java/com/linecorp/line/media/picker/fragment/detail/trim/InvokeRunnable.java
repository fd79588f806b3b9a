/*
 * Adapts a Kotlin no-argument function to Runnable, so it can run wherever a Runnable is accepted.
 */
package com.linecorp.line.media.picker.fragment.detail.trim;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    private final Function0<Unit> function;

    InvokeRunnable(Function0<Unit> function) {
        this.function = function;
    }

    public final void run() {
        // The function's Unit result is checked for null, and a null return throws with the
        // message "invoke(...)".
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }
}
