package text;

import app.core.CropRatioLabels;

/** The string step of the generated hashCode methods. */
public final class StringHash {
    private StringHash() {
    }

    public static int mix(String value, int hash, int multiplier) {
        return CropRatioLabels.addStringHash(value, hash, multiplier);
    }
}
