package hashing;

/** Steps of a generated hashCode: (hash + the field's hash) times the factor; a null string hashes to 0. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineFloatHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int combineLong(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int combineString(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
