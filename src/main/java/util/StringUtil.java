package util;

import android.text.TextUtils;

/** Small string helpers of the picker and the camera. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The value, or the fallback when the value is null or empty. */
    public static String orDefault(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
