/*
 * A callback bound to one StickerDecoration. Each value it receives replaces that decoration's
 * drawable, and it returns Unit.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StickerDrawableUpdater2 extends Lambda implements Function1 {
    public final StickerDecoration decoration;

    public StickerDrawableUpdater2(StickerDecoration stickerDecoration) {
        super(1);
        this.decoration = stickerDecoration;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast unchecked. A non-Drawable throws ClassCastException, and a null is
        // passed on to setDrawable.
        this.decoration.setDrawable((Drawable) obj);
        return Unit.INSTANCE;
    }
}
