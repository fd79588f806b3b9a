/*
 * Turns a loaded Drawable into a Bitmap for the success callback and sends anything that is not a
 * BitmapDrawable, null included, to onError instead. The Boolean argument is not used. At most one
 * of the two callbacks runs per invocation.
 */
package media.export;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawableLoadCallback extends Lambda<Unit> implements Function2<Drawable, Boolean, Unit> {
    public final Function1<Bitmap, Unit> onSuccess;
    public final Function1<Throwable, Unit> onError;

    public DrawableLoadCallback(Function1<Bitmap, Unit> function1, Function1<Throwable, Unit> function12) {
        super(2);
        this.onSuccess = function1;
        this.onError = function12;
    }

    @Override
    public final Unit invoke(Drawable drawable, Boolean boolValue) {
        // For example, a vector or color drawable takes this branch even though it loaded, because
        // only BitmapDrawable exposes a backing Bitmap through getBitmap.
        if (!(drawable instanceof BitmapDrawable)) {
            RuntimeException exception = new RuntimeException("it's not the BitmapDrawable");
            onError.invoke(exception);
            return Unit.INSTANCE;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // A BitmapDrawable with no bitmap makes this check throw, so neither callback runs.
        Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
        onSuccess.invoke(bitmap);
        return Unit.INSTANCE;
    }
}
