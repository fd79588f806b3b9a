package rm;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's Function2, whose invoke the callers name r.
 */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    R r(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return r(p1, p2);
    }
}
