/*
 * Adapts a Glide load failure to the shared onError callback. The GlideException becomes the cause
 * of a RuntimeException with a fixed message, so receivers get one Throwable type for bitmap
 * failures and can still reach the Glide details through getCause.
 */
package media.export;

import com.bumptech.glide.load.engine.GlideException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapFailureCallback extends Lambda<Unit> implements Function1<GlideException, Unit> {
    public final Function1<Throwable, Unit> onError;

    public BitmapFailureCallback(Function1<Throwable, Unit> function1) {
        super(1);
        onError = function1;
    }

    @Override
    public final Unit invoke(GlideException imageLoadError) {
        RuntimeException exception = new RuntimeException("failed to create bitmap.", imageLoadError);
        onError.invoke(exception);
        return Unit.INSTANCE;
    }
}
