package app.helpers;

/** Steps of a generated hashCode. */
public final class HashCodes {
    /** Adds the value's hash to the running hash, then multiplies by the factor. */
    public static int combine(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
