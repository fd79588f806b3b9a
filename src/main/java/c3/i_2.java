package c3;

/**
 * Kotlin's string template concatenation under the name the callers use.
 */
public final class i_2 {
    private i_2() {
    }

    /** builder + value + suffix */
    public static String f(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
