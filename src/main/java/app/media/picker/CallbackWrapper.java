/*
 * Adapts a Kotlin function to an RxJava Consumer: accept passes each value straight to the
 * callback when kind is 6, and throws for any other kind.
 */
package app.media.picker;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * A merged RxJava consumer; kind 6 hands a loaded sticker drawable to its callback.
 */
public final class CallbackWrapper implements Consumer<Object> {
    public final int kind;
    public final Function1<Object, ?> callback;

    @SuppressWarnings("unchecked")
    public CallbackWrapper(int kind, Function1<?, ?> callback) {
        this.kind = kind;
        this.callback = (Function1<Object, ?>) callback;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 6:
                callback.invoke(value);
                return;
            default:
                // The constructor accepts any kind, so an unsupported kind only fails here, at the
                // first value delivered.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
