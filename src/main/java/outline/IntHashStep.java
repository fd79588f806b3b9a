package outline;

/** One step of a generated hashCode for an int field: (hash + the value's hash) times the factor. */
public final class IntHashStep {
    private IntHashStep() {
    }

    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
