package bt;

/**
 * Kotlin's string and hash helpers that data classes and templates compile to, under the name the
 * callers use.
 */
public final class m_2 {
    private m_2() {
    }

    /** String.valueOf */
    public static String b(Object value) {
        return String.valueOf(value);
    }

    /** One data-class hash step: (hash + value's hash) times the multiplier. */
    public static int c(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** A template of text, number, text, number. */
    public static String d(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }
}
