/*
 * Draws a translucent overlay across the whole view with a fully transparent circle cut out of its
 * centre, so the content behind shows only inside the circle. The constructor reads the two
 * colours from styled attributes and builds the paints. onSizeChanged records the size and the
 * radius, and onDraw uses those fields, so the circle is drawn correctly only after the first size
 * change.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import app.diagnostics.Logger2;
import styleable.Styleables;

public class CircleGuideView extends View {

    public int width;
    public int height;

    public float radius;

    public final Paint clearPaint;
    public final Paint overlayPaint;

    public CircleGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CIRCLE_GUIDE_VIEW);
        // Indexes 0 and 1 follow the order of the styleable array. The second argument is the
        // colour used when the layout does not set the attribute.
        final @ColorInt int backgroundColor = typedArray.getColor(0, -1);
        final @ColorInt int circleOverlayColor = typedArray.getColor(1, -1291845633);
        typedArray.recycle();

        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint.setColor(backgroundColor);
        // CLEAR erases the pixels already drawn under the circle instead of painting over them.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.overlayPaint.setColor(circleOverlayColor);

        // A software layer gives the view its own offscreen buffer, so the cleared circle ends up
        // transparent over whatever lies beneath rather than cutting into the window.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0F, 0F, width, height, overlayPaint);
        // The order matters: the overlay must be drawn first, because the circle only erases what
        // is already there.
        canvas.drawCircle(width / 2F, height / 2F, radius, clearPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Logger2.log("CircleGuideView", "updateCircleRadius: " + w + "/" + h);
        width = w;
        height = h;

        // The radius is half the shorter side, so the circle always fits. For a 1080x720 view it
        // is 360, centred at (540, 360).
        if (w > h) {
            radius = h / 2F;
        }
        else {
            radius = w / 2F;
        }
    }
}
