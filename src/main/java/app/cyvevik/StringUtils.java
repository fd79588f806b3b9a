package app.cyvevik;

import android.text.TextUtils;

/**
 * String helpers of the crash reporter.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Nothing to prepare; kept as the reporter's init step. */
    public static void init() {
    }

    /** The value, or the fallback when the value is null or empty. */
    public static String orDefault(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static String combine(String value, String fallback) {
        return orDefault(value, fallback);
    }
}
