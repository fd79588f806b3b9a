package hashcodes;

/** One step of a generated hashCode for an int field: (hash + the value's hash) times the factor. */
public final class IntHashCombiner {
    private IntHashCombiner() {
    }

    public static int combineIntHash(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
