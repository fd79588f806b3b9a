package kt;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string extensions (StringsKt) under the name the callers use.
 */
public final class r_2 {
    private r_2() {
    }

    /** contains */
    public static boolean X(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** indexOf(char) with defaults: mask bit 2 starts at 0, bit 4 compares case-sensitively */
    public static int d0(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    /** split by characters */
    public static List<String> o0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** split by strings, case-sensitive and without a limit */
    public static List<String> p0(CharSequence text, String[] delimiters, int unused, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** trim */
    public static CharSequence v0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
