/*
 * Wraps a zero-argument callback as a Kotlin Lambda of arity 0; each invoke runs the callback once
 * and returns Unit.
 */
package app.filepicker2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ConfirmCallbackLambda extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public ConfirmCallbackLambda(final Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
