/*
 * Wraps a HashMap so callers pass primitive long keys; each key is boxed to Long, and get returns
 * null for absent keys.
 */
package collection;

import java.util.HashMap;

/** Values keyed by a native address. */
public final class LongMap<V> {
    private final HashMap<Long, V> map = new HashMap<>();

    public final V get(long key) {
        return map.get(key);
    }

    public final void put(long key, V value) {
        map.put(key, value);
    }

    public final void remove(long key) {
        map.remove(key);
    }
}
