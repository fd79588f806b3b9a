/*
 * ImageView that fills the whole view with its drawable. The drawable is scaled uniformly until
 * both sides cover the view, and the excess is cropped equally from each side of the axis that
 * overflows. When the drawable has no usable intrinsic size, drawing falls back to the normal
 * ImageView path.
 */
package com.linecorp.lorlevik.voip.call;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

public final class FitAndCenterCropImageView extends AppCompatImageView {
    public FitAndCenterCropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Drawable drawable = getDrawable();
        // Without a drawable there is nothing to crop, and super.onDraw is skipped as well.
        if (drawable == null) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A size of zero or below, such as the -1 reported by drawables with no intrinsic size,
        // cannot be scaled, so ImageView's own scaleType handling draws instead.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Scale so the drawable covers the view, then center the overflow on both axes
        float maxScale =
                Math.max((float) getWidth() / intrinsicWidth, (float) getHeight() / intrinsicHeight);
        // Example: a 1080x1920 view and a 500x500 drawable give scale max(2.16, 3.84) = 3.84 and a
        // scaled size of 1920x1920. That makes overflowX = round(840 / 2) = 420 and overflowY = 0,
        // so the bounds are (-420, 0, 1500, 1920).
        int overflowX = MathKt.roundToInt((intrinsicWidth * maxScale - getWidth()) / 2);
        int overflowY = MathKt.roundToInt((intrinsicHeight * maxScale - getHeight()) / 2);
        // The bounds are set on the drawable directly and super.onDraw is not called, so the
        // view's image matrix, scaleType and padding play no part in this path.
        drawable.setBounds(
                -overflowX,
                -overflowY,
                overflowX + getWidth(),
                overflowY + getHeight());
        drawable.draw(canvas);
    }
}
