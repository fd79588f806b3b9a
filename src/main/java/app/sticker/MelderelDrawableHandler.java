/*
 * Single-argument callback that hands a loaded drawable, with the sticker captured at
 * construction, to StickerDecorationAdder.addDecoration. That method builds the decoration and
 * adds it to the adder's layer model, and the callback then returns Unit.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Handles melderel drawable loading completion */
public final class MelderelDrawableHandler extends Lambda implements Function1 {
    public final StickerDecorationAdder adder;
    public final Sticker sticker;

    public MelderelDrawableHandler(StickerDecorationAdder adder, Sticker sticker) {
        // super(1) sets the Kotlin lambda arity, matching the single invoke argument.
        super(1);
        this.adder = adder;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object stickonDrawable) {
        Drawable drawable = (Drawable) stickonDrawable;
        // A non-Drawable value throws on the cast. Null is rejected under the name
        // "melderelDrawable".
        Intrinsics.checkNotNullParameter(drawable, "melderelDrawable");
        
        StickerDecorationAdder.addDecoration(this.adder, drawable, this.sticker);
        return Unit.INSTANCE;
    }
}
