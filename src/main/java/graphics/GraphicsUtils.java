package graphics;

import android.graphics.drawable.Drawable;

/** Checks on the drawables of the editor's decorations. */
public final class GraphicsUtils {
    /** True for no drawable, or one without an intrinsic size to draw. */
    public static boolean isEmpty(Drawable drawable) {
        return drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0;
    }
}
