package palette;

import android.content.Context;

import java.util.Locale;

/** Names colours for accessibility descriptions. */
public final class ColorNameResolver {
    private ColorNameResolver() {
    }

    /** The colour's name as its #RRGGBB code. */
    public static String getColorName(Context context, int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
