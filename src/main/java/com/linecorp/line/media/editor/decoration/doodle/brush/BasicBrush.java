/*
 * Draws a single round-capped stroke whose pixel width comes from mapping a 0–1 percent into a
 * min–max range. The range is read once at construction from the shared BrushSizeConfig statics,
 * so the Context constructor loads them first and the no-argument one uses whatever is already
 * stored there. applyStyle must run before drawPath, because only applyStyle gives the paint its
 * color, width and stroke settings.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import app.brush.BrushType;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class BasicBrush implements Brush {
    /**
     * Built from the neonMin and neonMax statics, which loadSizes(BASIC) fills from
     * basicBrushMinSize and basicBrushMaxSize. The thick flag that mask 2 forces has no effect for
     * BASIC.
     */
    private final BrushSizeRange sizeRange;
    private final Paint paint;
    private float strokeWidth;

    public BasicBrush() {
        super();
        this.paint = new Paint();
        this.sizeRange = BrushSizeConfig.BrushSizeConfigCompanion.sizeRangeForDefault(BrushSizeConfig.companion, BrushType.BASIC, false, 2, null);
    }

    public BasicBrush(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint = new Paint();
        BrushSizeConfig.BrushSizeConfigCompanion companion = BrushSizeConfig.companion;
        companion.loadSizes(context, BrushType.BASIC);
        this.sizeRange = BrushSizeConfig.BrushSizeConfigCompanion.sizeRangeForDefault(companion, BrushType.BASIC, false, 2, null);
    }

    @Override
    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public void applyStyle(int color, float percent) {
        // Stores the raw percent, so getStrokeWidth returns the percent and not the pixel width.
        // For example, range 4..20 at 0.5 paints (17 × 0.5) + 4 = 12.5 px.
        this.strokeWidth = percent;
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(BrushSizeConfig.companion.strokeWidthFor(new IntRange(this.sizeRange.getMinSize(), this.sizeRange.getMaxSize()), percent));
    }

    @Override
    public int getColor() {
        return this.paint.getColor();
    }

    @Override
    public void drawPath(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.drawPath(path, this.paint);
    }

    @Override
    public BrushType getType() {
        return BrushType.BASIC;
    }
}
