package hashing;

/** The int step of the generated hashCode methods. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int value, int hash, int factor) {
        return HashHelpers.combine(value, hash, factor);
    }
}
