/*
 * Draws a button's drawable at its intrinsic size, centred in the view's padded content area and
 * rotated about its own centre by the angle last passed to setRotation. The matrix undoes whatever
 * scale the view itself carries, so scaling set on the view does not resize the drawn icon.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class IncomingCallDrawer {
    private float rotation;
    private final float[] matrixValues = new float[9];
    private final Matrix scaleMatrix = new Matrix();
    private final Matrix translateMatrix = new Matrix();
    private final Matrix rotateMatrix = new Matrix();

    private final Matrix computeMatrix(ImageView imageView, int drawableWidth, int drawableHeight) {
        this.scaleMatrix.reset();
        this.translateMatrix.reset();
        this.rotateMatrix.reset();
        // Entries 0 and 4 of the view's matrix are its x and y scale; a zero scale leaves
        // scaleMatrix as identity instead of dividing by zero.
        imageView.getMatrix().getValues(this.matrixValues);
        float[] values = this.matrixValues;
        float scaleX = values[0];
        float scaleY = values[4];
        if (scaleX != 0.0f && scaleY != 0.0f) {
            this.scaleMatrix.setScale(1.0f / scaleX, 1.0f / scaleY);
        }
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float contentWidth = width;
        float contentHeight = height;
        // Centres the drawable in the content box in pre-scale units: content 100, drawable 60 and
        // scale 1.5 give (150 - 60) / 2 = 45. After the 1 / 1.5 scale, the drawable's centre (45 +
        // 30) / 1.5 = 50 sits at the content centre.
        this.translateMatrix.setTranslate(((scaleX * contentWidth) - drawableWidth) * 0.5f, ((scaleY * contentHeight) - drawableHeight) * 0.5f);
        Matrix matrix = this.scaleMatrix;
        matrix.setConcat(matrix, this.translateMatrix);
        // The rotation pivots on the drawable centre and is applied before the translate. All three
        // matrices end up combined in scaleMatrix, which is returned.
        this.rotateMatrix.setRotate(this.rotation, drawableWidth / 2.0f, drawableHeight / 2.0f);
        Matrix matrix2 = this.scaleMatrix;
        matrix2.setConcat(matrix2, this.rotateMatrix);
        return this.scaleMatrix;
    }

    public final boolean drawButton(ImageView imageView, Canvas canvas) {
        Intrinsics.checkNotNullParameter(imageView, "button");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // A missing drawable, or one without a positive intrinsic size, is not drawn and
            // yields false; save and restore keep the matrix from affecting later drawing on the
            // canvas.
            if (!(intrinsicWidth <= 0 || intrinsicHeight <= 0)) {
                canvas.save();
                canvas.concat(computeMatrix(imageView, intrinsicWidth, intrinsicHeight));
                drawable.draw(canvas);
                canvas.restore();
                return true;
            }
        }
        return false;
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
