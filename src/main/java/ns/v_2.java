package ns;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Kotlin's EmptyMap under the name the callers use: X is the instance.
 */
public final class v_2 {
    public static final Map X = MapsKt.emptyMap();

    private v_2() {
    }
}
