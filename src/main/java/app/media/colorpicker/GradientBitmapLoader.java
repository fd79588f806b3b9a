/*
 * Coroutine body that renders the media item's drawable into a bitmap of the requested width and
 * height through BitmapUtils.fromDrawable, passing 4 as the last argument. It never suspends:
 * invoke copies itself through create and calls invokeSuspend with Unit.
 */
package app.media.colorpicker;

import android.graphics.Bitmap;

import com.linecorp.line.common.PickerMediaItem;

import bitmaps.BitmapUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.colorpicker.MediaItemSnapshotLoader$getGradientBitmap$2", f = "MediaItemSnapshotLoader.kt", l = {}, m = "invokeSuspend")
public final class GradientBitmapLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final PickerMediaItem item;
    public final int width;
    public final int height;

    public GradientBitmapLoader(PickerMediaItem pickerMediaItem, int width, int height, Continuation<? super GradientBitmapLoader> continuation) {
        super(2, (Continuation) continuation);
        this.item = pickerMediaItem;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        return ((GradientBitmapLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy keeps the item and size, so every run uses the values given to the first
        // constructor.
        return (Continuation<Unit>) (Continuation) new GradientBitmapLoader(this.item, this.width, this.height, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any drawing starts.
        ResultKt.throwOnFailure(obj);
        // The drawable comes from the item's mediaType2 at run time, so its state at that moment
        // is what gets rendered.
        return BitmapUtils.fromDrawable(this.item.mediaType2.createDrawable(), this.width, this.height, 4);
    }
}
