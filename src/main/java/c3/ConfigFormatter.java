package c3;

/**
 * The closing steps of generated toString methods (append the last value and the closing text),
 * and joining of text.
 */
public final class ConfigFormatter extends app.core.TextBuilders {
    private ConfigFormatter() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String build(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String build(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String finishWith(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String finishWith(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String format(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String format(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** The name a camera mode is parcelled under (PickerTsParam); 0 is no mode. */
    public static String nameOf(int mode) {
        return Integer.toString(mode);
    }

    /** The camera mode parcelled under the name nameOf gave. */
    public static int fromName(String name) {
        return Integer.parseInt(name);
    }

    /** The camera mode as toString shows it: "null" for no mode. */
    public static String describe(int mode) {
        return mode == 0 ? "null" : nameOf(mode);
    }

    /** The camera mode as the picker's event log sends it: its parcelled name. */
    public static String cameraModeName(int mode) {
        return nameOf(mode);
    }
}
