package app.support;

/** The string concatenations of the index checks, outlined under one name. */
public final class FlipType {
    private FlipType() {
    }

    public static String concat(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }
}
