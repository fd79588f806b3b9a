package collections;

import java.util.Map;

/** Map lookups under the name the callers use. */
public final class Maps {
    private Maps() {
    }

    /** The value the map holds for the key, or null when it holds none. */
    public static Object valueOf(Object key, Map<?, ?> map) {
        return map.get(key);
    }
}
