package text;

/** The last step of the generated toString methods. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends the value and the suffix, and gives the text built. */
    public static String appendAndToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Gives a builder that starts with the two texts. */
    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
