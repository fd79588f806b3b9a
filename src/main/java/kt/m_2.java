package kt;

import kotlin.text.StringsKt;

/**
 * Kotlin's number parsing helpers (StringsKt) under the name the callers use.
 */
public final class m_2 {
    private m_2() {
    }

    /** toLongOrNull */
    public static Long N(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
