package an;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers (kotlin.text.StringsKt) under the name the callers use.
 */
public final class l_2 {
    private l_2() {
    }

    /** toLongOrNull */
    public static Long k(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
