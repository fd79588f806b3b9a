/*
 * Actions that rewrite a MergeMinMax2DTransform in place when applied. ScaleToRender carries a
 * saved base transform over into render space by the ratio of the two rect widths.
 * CenterInsideCrop resets the transform and fits it into a crop box with center-inside scaling and
 * no rotation.
 */
package mediaedit;

import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import kotlin.jvm.internal.Intrinsics;

import scaling.ScaleMode;

abstract public class TransformAction {
    


    final public static class ScaleToRender extends TransformAction {
        public final MinMax2DTransform lastBaseTransform;
        public final RenderRect baseRect;
        public final RenderRect renderRect;


        public ScaleToRender(MinMax2DTransform lastBaseTransform, RenderRect baseRect, RenderRect renderRect) {
            Intrinsics.checkNotNullParameter(lastBaseTransform, "lastBaseTransform");
            Intrinsics.checkNotNullParameter(renderRect, "renderRect");
            this.lastBaseTransform = lastBaseTransform;
            this.baseRect = baseRect;
            this.renderRect = renderRect;
        }


        @Override
        final public void apply(MergeMinMax2DTransform transform) {
            // For example, a base width of 540 over a render width of 1080 gives 0.5, so a saved
            // position (200, 100) and scale (2, 2) become (100, 50) and (1, 1); a zero render
            // width yields infinite or NaN values.
            float width = this.baseRect.width() / this.renderRect.width();
            transform.setPosition(this.lastBaseTransform.x * width, this.lastBaseTransform.y * width);
            transform.setScale(this.lastBaseTransform.scaleX * width, this.lastBaseTransform.scaleY * width);
            // Rotation is copied as it is, because the width ratio is applied only to position and
            // scale.
            transform.rotationRadian = this.lastBaseTransform.rotationRadian;
            
        }
    }

    final public static class CenterInsideCrop extends TransformAction {
        public final float cropLeft;
        public final float cropTop;
        public final float cropRight;
        public final float cropBottom;


        public CenterInsideCrop(float cropLeft, float cropTop, float cropRight, float cropBottom){
            this.cropLeft = cropLeft;
            this.cropTop = cropTop;
            this.cropRight = cropRight;
            this.cropBottom = cropBottom;

        }

        @Override
        public final void apply(MergeMinMax2DTransform transform) {
            transform.setPosition(0.0f, 0.0f);
            transform.fit(this.cropLeft, this.cropTop, this.cropRight, this.cropBottom, null, ScaleMode.CENTER_INSIDE);
            // Rotation is cleared after the fit, so the result is always unrotated.
            transform.rotationRadian = 0.0f;
        }
    }


    public abstract void apply(MergeMinMax2DTransform transform);
}
