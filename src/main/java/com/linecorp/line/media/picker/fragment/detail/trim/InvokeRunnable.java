package com.linecorp.line.media.picker.fragment.detail.trim;

import k.g0.d.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin no-argument function to Runnable; each run() invokes it once.
 */
final class InvokeRunnable implements Runnable {
    private final Function0<Unit> function;

    InvokeRunnable(Function0<Unit> function) {
        this.function = function;
    }

    public final void run() {
        m_2.b(this.function.invoke(), "invoke(...)");
    }
}
