/*
 * Single-argument callback that passes a loaded drawable and the sticker captured at construction
 * to StickerDecorationAdder.addDecoration, then returns Unit.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Handles regular sticker drawable loading completion */
public final class StickerDrawableHandler extends Lambda implements Function1 {
    public final StickerDecorationAdder adder;
    public final Sticker sticker;

    public StickerDrawableHandler(StickerDecorationAdder adder, Sticker sticker) {
        super(1);
        this.adder = adder;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object stickerDrawable) {
        // A non-Drawable value throws ClassCastException here and null throws at the check below,
        // so addDecoration only gets a non-null Drawable.
        Drawable drawable = (Drawable) stickerDrawable;
        Intrinsics.checkNotNullParameter(drawable, "stickerDrawable");
        
        StickerDecorationAdder.addDecoration(this.adder, drawable, this.sticker);
        return Unit.INSTANCE;
    }
}
