package k.g0.c;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the older obfuscated name the callers use: a() is invoke(). */
public interface a<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
