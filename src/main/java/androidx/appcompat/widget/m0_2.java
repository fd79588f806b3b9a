package androidx.appcompat.widget;

/**
 * The string-building helper callers name m0_2: only the member they call.
 */
public final class m0_2 {

    public static StringBuilder e(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
