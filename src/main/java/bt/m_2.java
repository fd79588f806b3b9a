package bt;

/**
 * Kotlin's string template concatenation under the name the callers use.
 */
public final class m_2 {
    private m_2() {
    }

    /** first + firstValue + second + secondValue */
    public static String d(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }
}
