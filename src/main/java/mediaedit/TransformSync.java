/*
 * Syncs a held render transform from a given transform. ResetSync keeps only the given scale and
 * zeroes position and rotation. RotatedSync copies the position, stores the rotation relative to a
 * fixed angle, and sets the scale from a rect's size, swapped when the rect's visible flag is set.
 */
package mediaedit;

import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import kotlin.jvm.internal.Intrinsics;

abstract public class TransformSync {



    final public static class ResetSync extends TransformSync {
        public final MergeMinMax2DTransform renderTransform;


        public ResetSync(MergeMinMax2DTransform renderTransform) {
            Intrinsics.checkNotNullParameter(renderTransform, "renderTransform");
            this.renderTransform = renderTransform;
        }

        @Override
        final public void apply(MergeMinMax2DTransform transform) {
            MergeMinMax2DTransform target = this.renderTransform;
            target.setPosition(0.0f, 0.0f);
            target.rotationRadian = 0.0f;
            // Only the scale survives the reset; the given transform is read and never changed.
            target.setScale(transform.scaleX, transform.scaleY);
            
        }
    }

    final public static class RotatedSync extends TransformSync {
        public final RenderRect rect;
        public final MergeMinMax2DTransform renderTransform;
        public final float rotation;


        public RotatedSync(RenderRect rect, MergeMinMax2DTransform renderTransform, float rotation) {
            Intrinsics.checkNotNullParameter(renderTransform, "renderTransform");
            this.rect = rect;
            this.renderTransform = renderTransform;
            this.rotation = rotation;
        }

        @Override
        final public void apply(MergeMinMax2DTransform transform) {
            float f;
            float f2;
            // A flagged rect has width and height swapped.
            if (this.rect.visible) {
                f = this.rect.height();
            } else {
                f = this.rect.width();
            }
            if (this.rect.visible) {
                f2 = this.rect.width();
            } else {
                f2 = this.rect.height();
            }
            MergeMinMax2DTransform target = this.renderTransform;
            target.setPosition(transform.x, transform.y);
            // For example, a given rotation of 1.2 radians with a stored rotation of 0.5 leaves
            // 0.7 on the render transform.
            target.rotationRadian = transform.rotationRadian - this.rotation;
            // For example, a 1080 by 1920 rect with the flag set gives scale (1920, 1080);
            // ResetRect clears that flag.
            target.setScale(f, f2);
            
        }
    }

    public abstract void apply(MergeMinMax2DTransform transform);
}
