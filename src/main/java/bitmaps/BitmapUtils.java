package bitmaps;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

/** Drawable to bitmap, handed on to core-ktx's Drawable.toBitmap. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The drawable drawn into a width x height bitmap; defaultMask 4 keeps the default config. */
    public static Bitmap fromDrawable(Drawable drawable, int width, int height, int defaultMask) {
        return DrawableKt.toBitmap(drawable, width, height, null);
    }
}
