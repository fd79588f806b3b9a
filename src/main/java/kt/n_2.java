package kt;

import kotlin.text.StringsKt;

/**
 * Kotlin's string extensions (StringsKt) under the name the callers use.
 */
public final class n_2 {
    private n_2() {
    }

    /** endsWith */
    public static boolean O(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** equals, ignoring case */
    public static boolean P(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /** isBlank */
    public static boolean Q(String text) {
        return StringsKt.isBlank(text);
    }

    /** replace */
    public static String T(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith at an index */
    public static boolean U(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    /** startsWith */
    public static boolean V(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
