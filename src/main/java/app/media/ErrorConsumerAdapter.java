package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a one-argument function to an error consumer: every kind hands the error to function
 * unchanged.
 */
public final class ErrorConsumerAdapter<T> implements kr.b_2<T> {
    public final int kind;
    public final at.l_2<T, ?> function;

    public ErrorConsumerAdapter(int kind, at.l_2<T, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void b(T error) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.c(error);
    }
}
