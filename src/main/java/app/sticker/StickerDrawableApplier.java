/*
 * Coroutine body that finishes a loaded melderel drawable. It sets a BitmapDrawable to the screen
 * density, sets the melderel's scale from the list item dimension relative to the drawable's
 * smaller side, and passes the drawable to the optional onLoadComplete. invoke builds a fresh
 * instance through create and runs invokeSuspend at once with Unit. The body has no suspension
 * point, so it finishes in one step.
 */
package app.sticker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.sticker.LineMelderelResourceRenderer$Companion$renderLineMelderel$onLoadDrawableComplete$1$1", f = "LineMelderelResourceRenderer.kt", l = {}, m = "invokeSuspend")
public final class StickerDrawableApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Drawable drawable;
    public final LineMelderel melderel;
    public final Context context;
    public final Function1<Drawable, Unit> onLoadComplete;

    public StickerDrawableApplier(Drawable drawable, Context context, LineMelderel melderel, Function1<? super Drawable, Unit> onLoadComplete, Continuation<? super StickerDrawableApplier> completion) {
        super(2, (Continuation) completion);
        this.drawable = drawable;
        this.context = context;
        this.melderel = melderel;
        this.onLoadComplete = (Function1<Drawable, Unit>) onLoadComplete;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StickerDrawableApplier) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StickerDrawableApplier(drawable, context, melderel, onLoadComplete, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object param1Object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(param1Object);
        Drawable drawable2 = drawable;
        // The density is set before sizes are read because a BitmapDrawable's intrinsic size is
        // scaled to its target density, so the minimum below is in screen pixels.
        if (drawable2 instanceof BitmapDrawable) {
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            ((BitmapDrawable) drawable2).setTargetDensity(densityDpi);
        }
        // For a 120x80 drawable and a 60 px item size, f = 60 / 80 * 1.95 = 1.4625. The division
        // is done in float, so a zero side makes f infinite instead of throwing.
        int iH = Math.min(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        float f = (float) context.getResources()
                .getDimensionPixelSize(com.linecorp.lorlevik.R.dimen.line_melderel_list_item_size) / iH * 1.95F;
        melderel.scale = f;
        Function1<Drawable, Unit> function1 = onLoadComplete;
        // A null callback is skipped, and the scale is still set.
        if (function1 != null) function1.invoke(drawable2);
        return Unit.INSTANCE;
    }
}
