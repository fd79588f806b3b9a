/*
 * Typed two-argument callback with a result, usable as a Kotlin Function.
 */
package app.function;

import kotlin.Function;

public interface Function2<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
