package ns;

import java.util.Collection;

/**
 * Kotlin's collectionSizeOrDefault (CollectionsKt) under the name the callers use.
 */
public final class n_2 {
    private n_2() {
    }

    /** collectionSizeOrDefault */
    public static int P0(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
