package e;

/**
 * The hash steps of generated hashCode() methods, outlined under one name: the sum of the running
 * hash and a field's hash, times the multiplier.
 */
public final class i0_2 {
    private i0_2() {
    }

    public static int d(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int e(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
