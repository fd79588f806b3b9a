/*
 * Coroutine body that returns a centred crop of the given bitmap, matching the aspect ratio of the
 * base decoration's transform. It returns null when there is no decoration list or base
 * decoration, or when the base decoration is not dirty. It never suspends: invoke builds a fresh
 * instance through create and runs invokeSuspend directly with Unit.
 */
package app.media.colorpicker;

import android.graphics.Bitmap;

import basetransform.CropRect;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.colorpicker.MediaItemSnapshotLoader$getCroppedBitmap$2", f = "MediaItemSnapshotLoader.kt", l = {}, m = "invokeSuspend")
public final class CroppedBitmapLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final DecorationList decorationList;
    public final Bitmap bitmap;

    public CroppedBitmapLoader(Bitmap bitmap, DecorationList decorationList, Continuation continuation) {

        super(2, continuation);
        this.decorationList = decorationList;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        // Each invoke runs a new instance from create that carries the same bitmap and decoration
        // list.
        return ((CroppedBitmapLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CroppedBitmapLoader(this.bitmap, this.decorationList, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float height;
        float width;
        Bitmap bitmap;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        DecorationList decorationList = this.decorationList;
        if (decorationList != null) {
            MediaDecoration mediaDecoration = decorationList.baseDecoration;
            if (mediaDecoration != null && mediaDecoration.isDirty) {
                CropRect transform = mediaDecoration.transform;
                // The crop's aspect ratio comes from the transform's scale factors and is compared
                // with the bitmap's width-to-height ratio.
                float cropRatio = transform.scaleX / transform.scaleY;
                Bitmap source = this.bitmap;
                float bitmapRatio = (1.0f * source.getWidth()) / source.getHeight();
                float scale = cropRatio / bitmapRatio;
                // Cut the largest centered region that matches the crop's aspect ratio
                if (cropRatio > bitmapRatio) {
                    width = source.getWidth();
                    height = source.getHeight() / scale;
                } else {
                    height = source.getHeight();
                    width = source.getWidth() * scale;
                }
                float centerX = source.getWidth() / 2;
                float halfWidth = width / 2;
                float centerY = source.getHeight() / 2;
                float halfHeight = height / 2;
                // The origin is the centre minus half the chosen size, so the region stays
                // centred; fractional sizes and offsets are truncated by the int casts.
                bitmap = Bitmap.createBitmap(source, (int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) width, (int) height);
                return bitmap;
            }
        }
        bitmap = null;
        return bitmap;
    }
}
