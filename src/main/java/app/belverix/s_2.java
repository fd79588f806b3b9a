package app.belverix;

/**
 * Kotlin's string template concatenation under the name the callers use.
 */
public final class s_2 {
    private s_2() {
    }

    /** prefix + value + suffix */
    public static String d(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
