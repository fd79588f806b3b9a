/*
 * Wraps a Kotlin function so it can be passed as a Runnable; run() invokes it and throws if the
 * function returns null.
 */
package com.linecorp.line.media.picker.fragment.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ActionRunnable implements Runnable {

    private final Function0 action;

    ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
