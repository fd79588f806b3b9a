/*
 * Draws a glow effect as two strokes of the same path: a colored glow stroke first, then a white
 * core stroke on top. Inner and outer width ranges come from BrushSizes for BrushType.NEON, and
 * the Context constructor loads them first. apply records the color and width fraction and builds
 * the core paint. It then copies the core into the glow paint and overrides the glow's color,
 * alpha and width; draw must follow apply.
 */
package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import ranges.IntStepRange;

import kotlin.jvm.internal.Intrinsics;
public final class NeonBrush implements Brush {
    public final Paint corePaint;
    public final Paint glowPaint;
    public final BrushMinMaxSize innerSize;
    public final BrushMinMaxSize outerSize;
    public float strokeWidth;
    public int color;

    public NeonBrush() {
        this.corePaint = new Paint();
        this.glowPaint = new Paint();
        BrushType pType = BrushType.NEON;
        this.innerSize = BrushSizes.Ranges.rangeFor(pType, true);
        this.outerSize = BrushSizes.Ranges.rangeFor(pType, false);
    }

    public NeonBrush(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.corePaint = new Paint();
        this.glowPaint = new Paint();
        BrushType pType = BrushType.NEON;
        BrushSizes.Ranges.loadDimens(context, pType);
        this.innerSize = BrushSizes.Ranges.rangeFor(pType, true);
        this.outerSize = BrushSizes.Ranges.rangeFor(pType, false);
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void apply(int color, float strokeWidth) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.corePaint.setAntiAlias(true);
        this.corePaint.setDither(true);
        this.corePaint.setStyle(Paint.Style.STROKE);
        this.corePaint.setStrokeCap(Paint.Cap.ROUND);
        this.corePaint.setStrokeJoin(Paint.Join.ROUND);
        this.corePaint.setColor(Color.WHITE);
        this.corePaint.setStrokeWidth(BrushSizes.Ranges.interpolate(new IntStepRange(this.innerSize.minSize, this.innerSize.maxSize, 1), this.strokeWidth));
        Paint paint = this.glowPaint;
        // set copies every core attribute, so style, cap and join are set once; color, alpha and
        // width are overridden afterwards.
        paint.set(this.corePaint);
        paint.setColor(color);
        // A white glow gets alpha 102 of 255, about 40 percent, and any other color is fully
        // opaque; setAlpha replaces whatever alpha the color carried.
        this.glowPaint.setAlpha(color == Color.WHITE ? 102 : 255);
        Paint paint2 = this.glowPaint;
        IntStepRange bounds = new IntStepRange(this.outerSize.minSize, this.outerSize.maxSize, 1);
        float size = this.strokeWidth;
        // Example: with outer first 6 and last 30, fraction 0.5 gives (30-6+1)*0.5+6 = 18.5
        // pixels.
        paint2.setStrokeWidth(BrushSizes.Ranges.interpolate(bounds, size));
    }

    @Override
    public void draw(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // The glow is painted first so the core sits on top of it.
        canvas.drawPath(path, this.glowPaint);
        canvas.drawPath(path, this.corePaint);
    }

    @Override
    public int getColor() {
        // Returns the glow color passed to apply, not the white core color.
        return this.color;
    }

    @Override
    public app.brush.BrushType getType() {
        return BrushType.NEON;
    }
}
