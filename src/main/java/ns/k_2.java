package ns;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's array helpers (kotlin.collections.ArraysKt) under the name the callers use.
 */
public final class k_2 {
    private k_2() {
    }

    /** asIterable */
    public static <T> Iterable<T> e0(T[] elements) {
        return ArraysKt.asIterable(elements);
    }

    /** copyInto: copies source[startIndex, endIndex) into destination at destinationOffset */
    public static byte[] f0(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
