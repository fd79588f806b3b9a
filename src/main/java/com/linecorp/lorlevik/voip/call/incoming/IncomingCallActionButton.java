/*
 * An image view that draws its own drawable once it has an ActionButtonDrawer, rotated by the
 * drawer's rotationDegrees, instead of using the standard ImageView drawing. The drawer owns the
 * scratch matrices and value array, which onDraw resets and refills on every frame. When there is
 * no drawer or no drawable, or the drawable lacks a positive intrinsic size, drawing falls back to
 * AppCompatImageView.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.belberix.ActionButtonDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class IncomingCallActionButton extends AppCompatImageView {
    /**
     * Null means plain image-view drawing. A new drawer takes effect on the next draw, because
     * setDrawer does not invalidate the view.
     */
    public ActionButtonDrawer drawer;

    public IncomingCallActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ActionButtonDrawer actionButtonDrawer = this.drawer;
        // Stays null without a drawer and becomes true only after the custom path draws; null and
        // false both lead to super.onDraw below.
        Boolean bool = null;
        if (actionButtonDrawer != null) {
            Drawable drawable = getDrawable();
            boolean drawn = false;
            if (drawable != null) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Drawables that have no intrinsic size, such as a plain color, report -1 and take
                // the default path.
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // Undo the view's own scale, centre the drawable, then rotate it about the content centre.
                    canvas.save();
                    actionButtonDrawer.scaleMatrix.reset();
                    actionButtonDrawer.translateMatrix.reset();
                    actionButtonDrawer.rotateMatrix.reset();
                    getMatrix().getValues(actionButtonDrawer.matrixValues);
                    float[] matrixValues = actionButtonDrawer.matrixValues;
                    // Indices 0 and 4 of the view's transform matrix hold its x and y scale; for
                    // example, scaleX 2 gives an inverse x scale of 0.5.
                    float scaleX = matrixValues[0];
                    float scaleY = matrixValues[4];
                    // A zero scale has no inverse, so the scale matrix is left as identity rather
                    // than divided by zero.
                    if (!(scaleX == 0.0f || scaleY == 0.0f)) {
                        actionButtonDrawer.scaleMatrix.setScale(1.0f / scaleX, 1.0f / scaleY);
                    }
                    int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
                    int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
                    // The offset is in screen pixels. A content width of 200 at scaleX 2 spans 400
                    // pixels, so a 120-wide drawable is moved (400 - 120) * 0.5 = 140.
                    actionButtonDrawer.translateMatrix.setTranslate(((((float) width) * scaleX) - ((float) intrinsicWidth)) * 0.5f, ((((float) height) * scaleY) - ((float) intrinsicHeight)) * 0.5f);
                    Matrix matrix = actionButtonDrawer.scaleMatrix;
                    matrix.setConcat(matrix, actionButtonDrawer.translateMatrix);
                    // The pivot is half the drawable's intrinsic size, for example (60, 60) for a
                    // 120 by 120 drawable, so the drawable spins in place before it is centred.
                    actionButtonDrawer.rotateMatrix.setRotate(actionButtonDrawer.rotationDegrees, ((float) intrinsicWidth) / 2.0f, ((float) intrinsicHeight) / 2.0f);
                    Matrix matrix2 = actionButtonDrawer.scaleMatrix;
                    // The result is inverse scale times translate times rotate, so each point is
                    // rotated first, then moved, then unscaled, and the rotation keeps its pivot
                    // at the drawable's own centre.
                    matrix2.setConcat(matrix2, actionButtonDrawer.rotateMatrix);
                    canvas.concat(actionButtonDrawer.scaleMatrix);
                    drawable.draw(canvas);
                    // Restoring the canvas keeps the custom transform out of any later drawing on
                    // the same canvas.
                    canvas.restore();
                    drawn = true;
                }
            }
            bool = Boolean.valueOf(drawn);
        }
        // Comparing against Boolean.TRUE treats both null and false as not drawn.
        if (!Intrinsics.areEqual((Object) bool, (Object) Boolean.TRUE)) {
            super.onDraw(canvas);
        }
    }

    public final ActionButtonDrawer getDrawer() {
        return this.drawer;
    }

    public final void setDrawer(ActionButtonDrawer actionButtonDrawer) {
        this.drawer = actionButtonDrawer;
    }
}
