package hashing;

/** Steps of a generated hashCode. */
public final class HashHelpers {
    /** Adds the value's hash to the running hash, then multiplies by the factor. */
    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
