package app.troubleshoot;

import app.function.Supplier;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Wraps a supplier: runs it, discards its result and returns Unit.
 */
public final class CallbackAdapter extends Lambda implements Supplier {
    public final Supplier<Unit> callback;

    public CallbackAdapter(Supplier<Unit> supplier) {
        super(0);
        this.callback = supplier;
    }

    @Override
    public final Object get2() {
        this.callback.get2();
        return Unit.INSTANCE;
    }
}
