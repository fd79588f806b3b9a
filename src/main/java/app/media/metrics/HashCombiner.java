package app.media.metrics;

/**
 * The step of a generated hashCode that folds one more field into the running hash.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + the value's hash) × multiplier. */
    public static int combine(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
