package app.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel;

import kotlin.Unit;

/**
 * Bundles the loaded drawable with the context, melderel and callback into a StickerDrawableApplier.
 * The density, scale and callback work happens there, not in this call.
 */
public final class StickerDrawableLoadedAction extends Lambda implements Function1 {
    public final Context context;
    public final Function1<Drawable, Unit> onLoadComplete;
    public final LineMelderel melderel;

    public StickerDrawableLoadedAction(Context context, LineMelderel melderel, MelderelDrawableHandler onLoadComplete) {
        super(1);
        this.context = context;
        this.melderel = melderel;
        this.onLoadComplete = onLoadComplete;
    }

    @Override
    public final Object invoke(Object param1Object) {
        Drawable drawable = (Drawable) param1Object;
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        mt.g_2.c(kotlinx.coroutines.CoroutineScopeKt.MainScope(), null, null, new StickerDrawableApplier(drawable, context, melderel, onLoadComplete, null), 3);
        return Unit.INSTANCE;
    }

}
