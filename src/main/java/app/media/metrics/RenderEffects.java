package app.media.metrics;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/**
 * The blur a view gets from API 31 on, in place of the Glide BlurTransformation older versions use.
 */
public final class RenderEffects {
    /** The same radius as app.util4.BlurTransformation. */
    private static final float BLUR_RADIUS = 25.0f;

    private RenderEffects() {
    }

    public static RenderEffect create(Shader.TileMode tileMode) {
        return RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, tileMode);
    }
}
