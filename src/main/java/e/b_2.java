package e;

/**
 * The last steps of generated toString() methods, outlined under one name.
 */
public final class b_2 {
    private b_2() {
    }

    /** Appends the number and the closing character; the text. */
    public static String c(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
