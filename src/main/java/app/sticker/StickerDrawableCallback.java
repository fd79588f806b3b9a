/*
 * Two-argument callback that passes the first argument, as a Drawable, with the sticker captured
 * at construction to StickerDecorationAdder.addDecoration. The second argument is unboxed as a
 * Boolean, but its value is not used.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Handles sticker drawable loading completion */
public final class StickerDrawableCallback extends Lambda implements Function2 {
    public final StickerDecorationAdder adder;
    public final Sticker sticker;

    public StickerDrawableCallback(StickerDecorationAdder adder, Sticker sticker) {
        super(2);
        this.adder = adder;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object drawable, Object isGif) {
        Drawable stickerDrawable = (Drawable) drawable;
        ((Boolean) isGif).booleanValue();
        
        // A null drawable throws here, before addDecoration runs; a null or non-Boolean second
        // argument has already thrown on the unboxing line above.
        Intrinsics.checkNotNullParameter(stickerDrawable, "drawable");
        StickerDecorationAdder.addDecoration(this.adder, stickerDrawable, this.sticker);
        return Unit.INSTANCE;
    }
}
