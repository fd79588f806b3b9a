/*
 * Static wrappers that hand Iterable and List calls to Kotlin's CollectionsKt, with a few built
 * here directly. b1 and c1 are identical, and so are f1 and h1. m1 fills in unset joinToString
 * arguments from a bit mask. A1 and D1 copy into a fresh ArrayList or LinkedHashSet.
 */
package ns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection extensions (CollectionsKt) under the name the callers use.
 */
public final class s_2 {
    /**
     * No instances; every member is static.
     */
    private s_2() {
    }

    /** contains */
    public static <T> boolean a1(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** elementAtOrNull */
    public static <T> T b1(Iterable<? extends T> iterable, int index) {
        // Gives null instead of throwing when the index is negative or past the end.
        return CollectionsKt.elementAtOrNull(iterable, index);
    }

    /** elementAtOrNull */
    public static <T> T c1(Iterable<? extends T> iterable, int index) {
        return CollectionsKt.elementAtOrNull(iterable, index);
    }

    /** firstOrNull */
    public static <T> T f1(List<? extends T> list) {
        // Null for an empty list.
        return CollectionsKt.firstOrNull(list);
    }

    /** firstOrNull */
    public static <T> T h1(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** getOrNull */
    public static <T> T i1(int index, List<? extends T> list) {
        // The index comes first here, unlike b1; gives null when it is out of range.
        return CollectionsKt.getOrNull(list, index);
    }

    /** indexOf */
    public static <T> int j1(Iterable<? extends T> iterable, T element) {
        // Gives -1 when the element is absent, using equals.
        return CollectionsKt.indexOf(iterable, element);
    }

    /**
     * joinToString with defaults: mask bit 1 separator, 2 prefix, 4 postfix, 8 limit, 16 truncated,
     * 32 transform.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String m1(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Example: with mask 7, the separator becomes ", " and the prefix and postfix become
        // empty, so [1, 2, 3] gives "1, 2, 3". Bits 8 and 16 are never read, because limit -1 and
        // "..." are always passed.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }

    /** last */
    public static <T> T n1(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list.
        return CollectionsKt.last(list);
    }

    /** singleOrNull */
    public static <T> T u1(List<? extends T> list) {
        // Null when the list is empty or holds more than one element.
        return CollectionsKt.singleOrNull(list);
    }

    /** toList */
    public static <T> List<T> z1(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** toMutableList */
    public static <T> ArrayList<T> A1(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    /** toSet */
    public static <T> Set<T> C1(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** toMutableSet */
    public static <T> Set<T> D1(Iterable<? extends T> iterable) {
        // LinkedHashSet keeps the order each element was first seen and drops later duplicates.
        Set<T> set = new LinkedHashSet<>();
        for (T t : iterable) {
            set.add(t);
        }
        return set;
    }

    /** zip */
    public static <T, R> List<Pair<T, R>> E1(Iterable<? extends T> first, Iterable<? extends R> second) {
        // The result is as long as the shorter iterable.
        return CollectionsKt.zip(first, second);
    }
}
