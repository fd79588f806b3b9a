package hashing;

/** One step of a generated hashCode for a boolean field: (hash + the value's hash) times the multiplier. */
public final class BooleanHash {
    private BooleanHash() {
    }

    public static int mix(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
