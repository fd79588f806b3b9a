package app.media.metrics;

/** The render engine's texture producer modes: one-based codes to the engine's zero-based values. */
public final class EnumLabels {
    private EnumLabels() {
    }

    public static int toValue(int mode) {
        if (mode == 0) {
            throw new NullPointerException();
        }
        return mode - 1;
    }

    public static String toName(int mode) {
        return String.valueOf(mode);
    }
}
