package editor;

/**
 * Text concatenation of log messages.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
