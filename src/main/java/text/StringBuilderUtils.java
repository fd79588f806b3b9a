package text;

/** Endings of a generated toString. */
public final class StringBuilderUtils {
    /** Appends the last value and the closing character, and returns the text. */
    public static String finishWith(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
