package app.core;

/**
 * The steps of generated hashCode methods: (hash + the value's hash) times the multiplier, null
 * hashing to 0; and text concatenation.
 */
public final class CropRatioLabels {
    private CropRatioLabels() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static int addHash(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashStep(Object value, int hash, int multiplier) {
        return addHash(value, hash, multiplier);
    }

    public static int combineHash(Object value, int hash, int multiplier) {
        return addHash(value, hash, multiplier);
    }

    public static int addStringHash(String value, int hash, int multiplier) {
        return addHash(value, hash, multiplier);
    }

    public static int combineStringHash(String value, int hash, int multiplier) {
        return addHash(value, hash, multiplier);
    }

    public static int combineString(String value, int hash, int multiplier) {
        return addHash(value, hash, multiplier);
    }

    public static int mixString(String value, int hash, int multiplier) {
        return addHash(value, hash, multiplier);
    }

    public static int addLongHash(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineLongHash(long value, int hash, int multiplier) {
        return addLongHash(value, hash, multiplier);
    }

    public static int mixLong(long value, int hash, int multiplier) {
        return addLongHash(value, hash, multiplier);
    }

    /** The render engine's zero-based value of a one-based type code (consumer and crop types). */
    public static int toValue(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    /** The type code as the render engine's log shows it. */
    public static String toName(int code) {
        return String.valueOf(code);
    }
}
