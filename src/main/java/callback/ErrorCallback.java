package callback;

import com.bumptech.glide.load.engine.GlideException;
import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A failed image load of an editor screen; kind 2 is the crop screen's (CropEditFragment), which
 * has nothing to crop and is cancelled.
 */
public final class ErrorCallback implements Function1<GlideException, Unit> {
    public final int kind;
    public final Object target;

    public ErrorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(GlideException error) {
        if (kind == 2) {
            ((CropEditFragment) target).cancelCrop(false);
        }
        return Unit.INSTANCE;
    }
}
