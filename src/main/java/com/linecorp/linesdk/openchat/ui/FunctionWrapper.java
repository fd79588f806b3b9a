package com.linecorp.linesdk.openchat.ui;

import k.g0.c.l_2;

/**
 * Every a(obj) call goes straight to the wrapped function's n(obj), and its result is returned
 * unchanged.
 */
final class FunctionWrapper implements e.b.a.c.a {
    private final l_2 function;

    FunctionWrapper(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object a(Object obj) {
        return function.n(obj);
    }
}
