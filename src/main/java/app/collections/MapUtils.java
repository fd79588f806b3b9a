package app.collections;

import java.util.Map;

/** Helpers for the maps the editors fill. */
public final class MapUtils {
    private MapUtils() {
    }

    /** Empties the map before it is filled, so no entry from an earlier fill stays. */
    public static void prepare(Map<?, ?> map) {
        map.clear();
    }
}
