package consumers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a one-argument function to a consumer: every kind hands the value to function unchanged.
 */
public final class ConsumerAdapter<T> implements kr.b_2<T> {
    public final int kind;
    public final at.l_2<T, ?> function;

    public ConsumerAdapter(int kind, at.l_2<T, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void b(T value) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.c(value);
    }
}
