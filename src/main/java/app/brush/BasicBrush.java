/*
 * Paints paths with a single round, anti-aliased stroke. Its width range comes from BrushSizes for
 * BrushType.BASIC. The Context constructor loads those dimensions first, while the no-arg one
 * takes whatever BrushSizes holds. apply must run before draw, because it sets the color and maps
 * the given width fraction onto the range.
 */
package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import ranges.IntStepRange;

import kotlin.jvm.internal.Intrinsics;
public final class BasicBrush implements Brush {
    public final Paint paint;
    public float strokeWidth;
    public final BrushMinMaxSize sizeRange;

    public BasicBrush() {
        this.paint = new Paint();
        // Without a Context the range copies the current static values, which are 0 to 0 if
        // nothing has loaded them.
        this.sizeRange = BrushSizes.Ranges.rangeFor(BrushType.BASIC, true);
    }

    public BasicBrush(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint = new Paint();
        BrushType pType = BrushType.BASIC;
        BrushSizes.Ranges.loadDimens(context, pType);
        this.sizeRange = BrushSizes.Ranges.rangeFor(pType, true);
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void apply(int color, float strokeWidth) {
        // Stores the unscaled input; getStrokeWidth returns this value, not the pixel width set on
        // the paint.
        this.strokeWidth = strokeWidth;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(color);
        // Example: with first 4 and last 20, strokeWidth 0.5 gives (20-4+1)*0.5+4 = 12.5 pixels.
        this.paint.setStrokeWidth(BrushSizes.Ranges.interpolate(new IntStepRange(sizeRange.minSize, sizeRange.maxSize, 1), this.strokeWidth));
    }

    @Override
    public void draw(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.drawPath(path, this.paint);
    }

    @Override
    public app.brush.BrushType getType() {
        return BrushType.BASIC;
    }

    @Override
    public int getColor() {
        // Reads the color back from the paint, so it reflects the last apply.
        return this.paint.getColor();
    }
}
