package app.ocr;

/**
 * String building helpers that compiled string templates call.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** prefix + count + suffix */
    public static String format(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}
