package app.media.metrics;

import app.core.CropRatioLabels;

/**
 * The render engine's texture producer modes: one-based codes to the engine's zero-based values,
 * mapped as CropRatioLabels maps the crop types.
 */
public final class EnumLabels {
    private EnumLabels() {
    }

    public static int toValue(int mode) {
        return CropRatioLabels.toValue(mode);
    }

    public static String toName(int mode) {
        return CropRatioLabels.toName(mode);
    }

    /** Where an edit was made (an editor's tool), as the picker's event log sends it: its code. */
    public static String doActionLocationName(int location) {
        return String.valueOf(location);
    }
}
