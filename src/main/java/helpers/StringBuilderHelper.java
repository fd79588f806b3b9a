package helpers;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.component.ComponentProvider;

/**
 * The closing steps of generated toString methods (append the last value and the closing text),
 * and the loading of the component providers registered under META-INF/services.
 */
public final class StringBuilderHelper extends app.core.TextBuilders {
    private StringBuilderHelper() {
    }

    public static Iterator<ComponentProvider> loadServices() {
        return ServiceLoader.load(ComponentProvider.class, ComponentProvider.class.getClassLoader()).iterator();
    }

    /** The text, value, text, value, text joined into a builder the caller goes on with. */
    public static StringBuilder build(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String append(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String append(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendLast(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendLast(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendToString(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendToString(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendValue(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendValue(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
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
    public static String buildString(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String buildString(StringBuilder builder, Object value, String closing) {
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
}
