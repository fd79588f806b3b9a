package bt;

/**
 * The hash steps of generated hashCode() methods, outlined under one name: the sum of the running
 * hash and a float field's hash, times the multiplier.
 */
public final class FlipType {
    private FlipType() {
    }

    public static int accumulateHash(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int mixHash(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
