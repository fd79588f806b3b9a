package runtime;

/**
 * Null checks of enums kept as ints (values 1..n, 0 standing for null), as the brush size calls
 * them.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static void checkNotNullParameter(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }
}
