package kt;

import kotlin.text.StringsKt;

/**
 * Kotlin's indent helpers (StringsKt) under the name the callers use.
 */
public final class j_2 {
    private j_2() {
    }

    /** trimIndent */
    public static String K(String text) {
        return StringsKt.trimIndent(text);
    }

    /** trimMargin */
    public static String L(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
