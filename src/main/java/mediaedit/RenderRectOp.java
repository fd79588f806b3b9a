/*
 * Operations on a RenderRect, run through apply with the current transform. AdjustRect rescales
 * its rect by the stored offsets and ignores the transform. ResetRect first reshapes the rect from
 * the transform's scale and clears its flag, then applies the same rescale.
 */
package mediaedit;

import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import kotlin.jvm.internal.Intrinsics;

import app.render2.BitmapRenderer;

abstract public class RenderRectOp {



    final public static class AdjustRect extends RenderRectOp {
        public final RenderRect rect;
        public final float offsetX;
        public final float offsetY;


        public AdjustRect(RenderRect rect, float offsetX, float offsetY){
            this.rect = rect;
            this.offsetX = offsetX;
            this.offsetY = offsetY;

        }

        @Override
        final public void apply(MergeMinMax2DTransform transform) {
            BitmapRenderer renderer = BitmapRenderer.INSTANCE;
            float offset = this.offsetY;
            // The rect is changed in place, so any holder of the same RenderRect sees the result.
            BitmapRenderer.scaleCenterInside(this.rect, this.offsetX, offset);
            
        }
    }

    final public static class ResetRect extends RenderRectOp {
        public final RenderRect rect;
        public final float offsetX;
        public final float offsetY;


        public ResetRect(RenderRect renderRect, float offsetX, float offsetY){
            Intrinsics.checkNotNullParameter(renderRect, "renderRect");
            this.rect = renderRect;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        @Override
        final public void apply(MergeMinMax2DTransform transform) {
            float width = transform.scaleX;
            float height = transform.scaleY;
            RenderRect rect = this.rect;
            // The scale values serve as width and height: a transform scaled 1080 by 1920 makes
            // the rect (0, 0, 1080, 1920) before rescaling.
            rect.set(0.0f, 0.0f, width, height);
            // With visible cleared, RotatedSync reads this rect without swapping its width and
            // height.
            rect.visible = false;
            BitmapRenderer renderer = BitmapRenderer.INSTANCE;
            BitmapRenderer.scaleCenterInside(rect, this.offsetX, this.offsetY);
            
        }
    }

    public abstract void apply(MergeMinMax2DTransform transform);
}
