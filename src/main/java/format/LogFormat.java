package format;

/**
 * String building helper that compiled string concatenations call.
 */
public final class LogFormat {
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
