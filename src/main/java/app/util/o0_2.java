package app.util;

import java.util.Set;

/** Kotlin's SetsKt under its obfuscated name: d = setOf. */
public final class o0_2 {
    private o0_2() {
    }

    public static <T> Set<T> d(T[] elements) {
        return kotlin.collections.ArraysKt.toSet(elements);
    }
}
