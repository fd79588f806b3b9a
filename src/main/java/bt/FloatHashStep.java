package bt;

/** One step of a generated hashCode for a float field: (hash + the value's hash) times the factor. */
public final class FloatHashStep {
    private FloatHashStep() {
    }

    public static int combine(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
