package app.util;

import java.util.Set;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's set builders (kotlin.collections.SetsKt) under the name the callers use.
 */
public final class o0_2 {
    private o0_2() {
    }

    /** setOf(vararg elements) */
    public static <T> Set<T> d(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
