package collection;

import java.util.HashMap;

/** Values keyed by an object, such as a native object's class. */
public final class ObjectMap {
    private final HashMap<Object, Object> map = new HashMap<>();

    public final Object get(Object key) {
        return map.get(key);
    }

    public final void put(Object key, Object value) {
        map.put(key, value);
    }
}
