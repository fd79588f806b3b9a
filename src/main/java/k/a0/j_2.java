package k.a0;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt under the older obfuscated name the callers use. */
public final class j_2 {
    private j_2() {
    }

    /** emptyList */
    public static <T> List<T> g() {
        return CollectionsKt.emptyList();
    }

    /** plus */
    public static <T> List<T> Q(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    /** toList */
    public static <T> List<T> X(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
