package fm;

import kotlin.Lazy;

/** Kotlin's Lazy under the name the callers use. */
public interface h_2<T> extends Lazy<T> {
}
