package ns;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin's map extensions (MapsKt) under the name the callers use. Pairs are Kotlin's Pair or the
 * callers' ms.g_2.
 */
public final class c0_2 {
    private c0_2() {
    }

    /** getValue: the value for the key, which must be present. */
    public static <K, V> V h0(K key, Map<K, ? extends V> map) {
        return MapsKt.getValue(map, key);
    }

    /** mapOf(vararg pairs) */
    public static Map<Object, Object> i0(Object[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        j0(pairs, map);
        return map;
    }

    /** putAll(vararg pairs) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void j0(Object[] pairs, Map map) {
        for (Object pair : pairs) {
            put(map, pair);
        }
    }

    /** toMap(Iterable of pairs) */
    @SuppressWarnings("rawtypes")
    public static Map<Object, Object> l0(Iterable pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Object pair : pairs) {
            put(map, pair);
        }
        return map;
    }

    /** toMap(Map) */
    public static <K, V> Map<K, V> m0(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }

    /** toMutableMap */
    public static <K, V> LinkedHashMap<K, V> n0(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void put(Map map, Object pair) {
        if (pair instanceof ms.g_2) {
            map.put(((ms.g_2) pair).X, ((ms.g_2) pair).Y);
        } else {
            map.put(((Pair) pair).getFirst(), ((Pair) pair).getSecond());
        }
    }
}
