/*
 * Draws an ImageView's drawable at its intrinsic size, centered in the view's content area and
 * rotated about its own center. It undoes the view's scale so the image doesn't grow when the view
 * is scaled. The angle in degrees is set separately and is used on the next draw. The matrices and
 * the value array are reused on every call instead of being allocated while drawing.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RotatingImageDrawer {

    /**
     * Receives the view's 3x3 matrix; indexes 0 and 4 are the x and y scale entries.
     */
    private final float[] matrixValues;
    private final Matrix scaleMatrix;
    private final Matrix translateMatrix;
    private final Matrix rotateMatrix;
    private float rotation;

    public RotatingImageDrawer() {
        this.matrixValues = new float[9];
        this.scaleMatrix = new Matrix();
        this.translateMatrix = new Matrix();
        this.rotateMatrix = new Matrix();
    }

    /**
     * Builds scale(1/s) * translate * rotate, so points are rotated first, then centered, then
     * unscaled. Example: a 100x100 view with no padding at scale 1.5 and a 60x60 drawable gives a
     * translate of (150 - 60) / 2 = 45. That becomes 30 after the 1/1.5 scale, so the image is
     * drawn 40 local px wide at 30..70 and appears 60 px wide on screen.
     */
    private final Matrix computeMatrix(ImageView imageView, int intrinsicWidth, int intrinsicHeight) {
        this.scaleMatrix.reset();
        this.translateMatrix.reset();
        this.rotateMatrix.reset();
        imageView.getMatrix().getValues(this.matrixValues);
        float scaleX = this.matrixValues[0];
        float scaleY = this.matrixValues[4];
        // Undo the view's own scale so the drawable keeps its intrinsic size
        if (scaleX != 0.0f && scaleY != 0.0f) {
            // A zero scale would divide by zero, so in that case the scale matrix stays identity.
            this.scaleMatrix.setScale(1.0f / scaleX, 1.0f / scaleY);
        }
        float width = (imageView.getWidth() - imageView.getPaddingLeft()) - imageView.getPaddingRight();
        float height = (imageView.getHeight() - imageView.getPaddingTop()) - imageView.getPaddingBottom();
        this.translateMatrix.setTranslate(((scaleX * width) - ((float) intrinsicWidth)) * 0.5f, ((scaleY * height) - ((float) intrinsicHeight)) * 0.5f);
        Matrix matrix = this.scaleMatrix;
        matrix.setConcat(matrix, this.translateMatrix);
        this.rotateMatrix.setRotate(this.rotation, intrinsicWidth / 2.0f, intrinsicHeight / 2.0f);
        Matrix matrix2 = this.scaleMatrix;
        matrix2.setConcat(matrix2, this.rotateMatrix);
        // Returns the shared field, so the result is valid only until the next call; canvas.concat
        // uses it at once.
        return this.scaleMatrix;
    }

    public final boolean drawRotatedImage(ImageView imageView, Canvas canvas) {
        Intrinsics.checkNotNullParameter(imageView, "button");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1 or 0 and are not drawn; false tells the
        // caller nothing was drawn.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // save and restore keep the extra matrix from affecting anything drawn afterwards on
            // this canvas.
            canvas.save();
            canvas.concat(this.computeMatrix(imageView, intrinsicWidth, intrinsicHeight));
            drawable.draw(canvas);
            canvas.restore();
            return true;
        }
        return false;
    }

    /**
     * Angle in degrees about the drawable's center; it shows only after the caller triggers a
     * redraw.
     */
    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
