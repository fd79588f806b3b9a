package android.support.v4.media.session;

/**
 * The string-building helper the compiler emits for generated toString methods, under the name
 * the callers use.
 */
public final class a_2 {
    private a_2() {
    }

    /** appends the value and the closing text, and returns the text */
    public static String b(StringBuilder sb, long value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
