package ns;

import java.util.Collections;
import java.util.Map;

import ms.g_2;

/**
 * Kotlin's mapOf(pair) under the name the callers use, for the Pair ms.g_2.
 */
public final class b0_2 {
    private b0_2() {
    }

    public static <K, V> Map<K, V> f0(g_2<? extends K, ? extends V> pair) {
        return Collections.singletonMap(pair.X, pair.Y);
    }
}
