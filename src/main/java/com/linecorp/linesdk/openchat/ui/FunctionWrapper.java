package com.linecorp.linesdk.openchat.ui;

import k.g0.c.l_2;

/**
 * Every apply(obj) call goes straight to the wrapped function's n(obj), and its result is returned
 * unchanged.
 */
final class FunctionWrapper implements androidx.arch.core.util.Function {
    private final l_2 function;

    FunctionWrapper(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.n(obj);
    }
}
