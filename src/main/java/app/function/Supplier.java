/*
 * Zero-argument callback returning R, exposed as a Kotlin Function type.
 */
package app.function;

import kotlin.Function;

public interface Supplier<R> extends Function<R> {
    R invoke();
}
