package app.function;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0, whose invoke the callers name b.
 */
public interface a_2<R> extends Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
