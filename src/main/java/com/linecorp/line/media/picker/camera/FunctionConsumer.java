package com.linecorp.line.media.picker.camera;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an Rx consumer. */
final class FunctionConsumer implements Consumer {
    private final Function1 callback;

    FunctionConsumer(Function1 function) {
        callback = function;
    }

    @Override
    public final void accept(Object p) {
        // The function's return value is discarded.
        callback.invoke(p);
    }
}
