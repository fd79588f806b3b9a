package l0;

/**
 * The string-building helper the Kotlin compiler emits for data-class toString, under the name the
 * callers use.
 */
public final class l1_2 {
    private l1_2() {
    }

    /** appends the value and the closing character, and returns the text */
    public static String c(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
