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

    /** isBlank */
    public static boolean q(CharSequence value) {
        return StringsKt.isBlank(value);
    }

    /** trim */
    public static CharSequence E0(CharSequence value) {
        return StringsKt.trim(value);
    }
}
