package ns;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's JVM collection extensions under the name the callers use.
 */
public final class q_2 {
    private q_2() {
    }

    /** filterIsInstance: the elements of the given class, in order. */
    public static <R> ArrayList<R> Y0(Iterable<?> iterable, Class<R> klass) {
        return CollectionsKt.filterIsInstanceTo(iterable, new ArrayList<R>(), klass);
    }
}
