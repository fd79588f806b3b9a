package kt;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers (kotlin.text.StringsKt) under the name the callers use.
 */
public final class n_2 {
    private n_2() {
    }

    /** equals(first, second, ignoreCase = true) */
    public static boolean P(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
