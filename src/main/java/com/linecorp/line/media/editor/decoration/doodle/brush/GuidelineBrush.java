/*
 * Draws with a fixed color and width and ignores the arguments passed to applyStyle. The Context
 * constructor takes both values from BrushSizeConfig's lazily cached guideline values. The
 * no-argument constructor uses width 0 and color -1, which Android treats as opaque white.
 * applyStyle must run before drawPath to configure the paint.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import app.brush.BrushType;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

public final class GuidelineBrush implements Brush {
    private final Paint paint;
    private final float strokeWidth;
    private final int color;

    public GuidelineBrush() {
        super();
        this.paint = new Paint();
        // Android strokes a width of 0 as a one-pixel hairline.
        this.strokeWidth = 0.0F;
        this.color = -1;
    }

    public GuidelineBrush(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint = new Paint();
        BrushSizeConfig.BrushSizeConfigCompanion companion = BrushSizeConfig.companion;
        this.strokeWidth = companion.readDefaultSize(context);
        this.color = companion.readColorValue(context);
    }

    @Override
    public float getStrokeWidth() {
        // Returns 0 regardless of the strokeWidth field or which constructor ran.
        return 0.0F;
    }

    @Override
    public void applyStyle(int color, float percent) {
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The passed color and percent are not used.
        paint.setColor(this.color);
        paint.setStrokeWidth(this.strokeWidth);
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void drawPath(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.drawPath(path, this.paint);
    }

    @Override
    public BrushType getType() {
        return BrushType.GUIDELINE;
    }
}
