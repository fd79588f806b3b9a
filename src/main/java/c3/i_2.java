package c3;

/**
 * Kotlin's string-template helper under the name the callers use: f appends the value and the
 * closing text and returns the whole string.
 */
public final class i_2 {
    private i_2() {
    }

    public static String f(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the number and the closing character; the whole string. */
    public static String e(StringBuilder builder, float value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
