package app.core;

import java.io.File;

/**
 * The closing steps of generated toString methods (append the last value and the closing text),
 * and small text helpers. Other packages' helpers with the same member names extend it.
 */
public class TextBuilders {
    protected TextBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The path without a trailing file separator. */
    public static String stripTrailingSeparator(String path) {
        return path.endsWith(File.separator) ? path.substring(0, path.length() - File.separator.length()) : path;
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendClosing(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String c(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String c(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String finish(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String finish(StringBuilder builder, Object value, String closing) {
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

    /** The message of a picker item action passed as its ordinal plus one (PickerItemAction). */
    public static int getMessageResId(int action) {
        return com.linecorp.line.media.picker.PickerItemAction.values()[action - 1].getMessageResId();
    }

    /** Whether a picker item action passed as its ordinal plus one shows its message as a toast. */
    public static boolean shouldShowMessage(int action) {
        return com.linecorp.line.media.picker.PickerItemAction.values()[action - 1].getShowToast();
    }
}
