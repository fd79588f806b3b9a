/*
 * Wraps a Kotlin Function0<Unit> callback as a Lambda that runs it and returns Unit.INSTANCE. The
 * progress dialog remembers one as its cancel click handler.
 */
package app.download.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackAdapter extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public CallbackAdapter(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
