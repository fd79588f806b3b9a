package runtime;

/** Parameter checks of values kept as ints, where 0 stands for null. */
public final class ArrayUtils {
    public static void checkNotNullParameter(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
