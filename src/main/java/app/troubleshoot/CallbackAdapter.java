/*
 * Wraps a no-argument callback so it can be passed on as a Kotlin Function0 that returns Unit.
 */
package app.troubleshoot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CallbackAdapter extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;

    public CallbackAdapter(Function0<Unit> supplier) {
        super(0);
        this.callback = supplier;
    }

    @Override
    public final Unit invoke() {
        // Runs the wrapped callback, then answers Unit.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
