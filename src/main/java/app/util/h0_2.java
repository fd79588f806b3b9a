package app.util;

import fm.p_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

/** Kotlin's MapsKt under its merged name: mapCapacity, mapOf, putAll and toMap over the pairs the callers build. */
public final class h0_2 {
    private h0_2() {
    }

    /** mapCapacity: the HashMap capacity that holds expectedSize entries without growing. */
    public static int c(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** mapOf: the pairs in order, a later key replacing an earlier one. */
    @SafeVarargs
    public static <K, V> Map<K, V> i(p_2<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>(c(pairs.length));
        for (p_2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** putAll from Kotlin pairs. */
    public static <K, V> void l(Map<? super K, ? super V> map, Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    /** toMap of a sequence of pairs. */
    public static <K, V> Map<K, V> r(Sequence<? extends p_2<? extends K, ? extends V>> pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        Iterator<? extends p_2<? extends K, ? extends V>> iterator = pairs.iterator();
        while (iterator.hasNext()) {
            p_2<? extends K, ? extends V> pair = iterator.next();
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
