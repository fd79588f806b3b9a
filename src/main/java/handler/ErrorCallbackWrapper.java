/*
 * Lets an RxJava error consumer call a Kotlin callback; only kind 5 is handled.
 */
package handler;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * A merged RxJava error consumer; kind 5 hands a sticker load error to its callback.
 */
public final class ErrorCallbackWrapper implements Consumer<Throwable> {
    public final int kind;
    public final Function1<Throwable, ?> callback;

    @SuppressWarnings("unchecked")
    public ErrorCallbackWrapper(int kind, Function1<?, ?> callback) {
        this.kind = kind;
        // This cast is not checked, so the callback must accept a Throwable.
        this.callback = (Function1<Throwable, ?>) callback;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kind) {
            case 5:
                callback.invoke(error);
                return;
            default:
                // Any other kind throws as soon as an error arrives.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
