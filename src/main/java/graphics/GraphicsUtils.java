package graphics;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;

/** Checks on the drawables of the editor's decorations. */
public final class GraphicsUtils {
    /** True for no drawable, or one without an intrinsic size to draw. */
    public static boolean isEmpty(Drawable drawable) {
        return drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0;
    }

    /** Whether the decoration is a sticker. */
    public static boolean isStickerDecoration(MediaDecoration decoration) {
        return decoration instanceof StickerDecoration;
    }

    /** Stickers are what a drag out of the photo deletes, besides text and avatars. */
    public static boolean isDeletable(MediaDecoration decoration) {
        return decoration instanceof StickerDecoration;
    }
}
