package androidx.datastore.preferences.protobuf;

/**
 * Helpers of enums kept as ints (values 1..n): the ordinal of a value and the list of all values.
 */
public final class v_2 {

    public static int a(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int[] b(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
