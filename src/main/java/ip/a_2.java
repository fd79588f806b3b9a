package ip;

import kotlin.text.StringsKt;

/**
 * Kotlin's indent helpers (StringsKt) under the name the callers use.
 */
public final class a_2 {
    private a_2() {
    }

    /** trimMargin */
    public static String i(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
