package graphics;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class ColorFilters {
    private ColorFilters() {
    }

    /** A filter that paints the drawable's shape in the given colour. */
    public static ColorFilter create(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
