/*
 * Paints guideline strokes whose width and color come from resources, not from apply's arguments.
 * The Context constructor loads the size and color into BrushSizes' static cache, each only while
 * it is still 0, and copies them into final fields. The no-arg constructor uses width 0 and white.
 * apply builds a round stroke paint from the stored values, and draw strokes the path with it.
 */
package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.lifecycle.DrawableLoader;

import com.linecorp.lorlevik.R;

import kotlin.jvm.internal.Intrinsics;
public final class GuidelineBrush implements Brush {
    public final Paint paint;
    public final float strokeWidth;
    public final int color;

    public GuidelineBrush() {
        this.paint = new Paint();
        this.strokeWidth = 0f;
        this.color = Color.WHITE;
    }

    public GuidelineBrush(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint = new Paint();
        // Because 0 marks the value as not loaded, a resource that resolves to 0 is read again on
        // every construction.
        if (BrushSizes.guidelineSize == 0) {
            BrushSizes.guidelineSize = context.getResources().getDimensionPixelOffset(R.dimen.media_masking_effect_guide_line_brush_size);
        }
        this.strokeWidth = BrushSizes.guidelineSize;
        if (BrushSizes.guidelineColor == 0) {
            Object lock = DrawableLoader.lock;
            BrushSizes.guidelineColor = DrawableLoader.Compat.getColor(context, R.color.masking_effect_guideline_transparent_color);
        }
        this.color = BrushSizes.guidelineColor;
    }

    @Override
    public float getStrokeWidth() {
        // Always reports 0, whatever width the paint uses.
        return 0;
    }

    /**
     * The arguments are not used, so repeated calls produce the same paint.
     */
    @Override
    public void apply(int color, float strokeWidth) {
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth(this.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.drawPath(path, this.paint);
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public BrushType getType() {
        return BrushType.GUIDELINE;
    }
}
