package util;

/**
 * Steps of the field-by-field hash codes of value classes.
 */
public final class Hashing {
    private Hashing() {
    }

    /** Folds a boolean field into the running hash h: (h + hash of value) * multiplier. */
    public static int hashBoolean(boolean value, int h, int multiplier) {
        return (h + Boolean.hashCode(value)) * multiplier;
    }
}
