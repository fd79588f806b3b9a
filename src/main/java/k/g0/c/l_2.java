package k.g0.c;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the older obfuscated name the callers use: n(p1) is invoke(p1). */
public interface l_2<P1, R> extends Function1<P1, R> {
    R n(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return n(p1);
    }
}
