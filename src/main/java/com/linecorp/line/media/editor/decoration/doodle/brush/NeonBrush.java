/*
 * Draws a neon line as two strokes of the same path: a wider colored glow underneath and a white
 * core on top. One percent is mapped into two ranges fixed at construction: the core range from
 * the neon core sizes and the glow range from the neon min/max sizes. applyStyle must be called
 * before drawPath, since it builds both paints.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import app.brush.BrushType;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class NeonBrush implements Brush {
    private final BrushSizeRange coreRange;
    private final BrushSizeRange glowRange;
    private final Paint corePaint;
    private final Paint glowPaint;
    private float strokeWidth;
    private int color;

    public NeonBrush() {
        super();
        this.corePaint = new Paint();
        this.glowPaint = new Paint();
        BrushSizeConfig.BrushSizeConfigCompanion companion = BrushSizeConfig.companion;
        // Mask 2 forces useThickBrush, so coreRange gets the core pair; glowRange passes false and
        // gets the neon min/max pair.
        this.coreRange = BrushSizeConfig.BrushSizeConfigCompanion.sizeRangeForDefault(companion, BrushType.NEON, false, 2, null);
        this.glowRange = companion.sizeRangeFor(BrushType.NEON, false);
    }

    public NeonBrush(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.corePaint = new Paint();
        this.glowPaint = new Paint();
        BrushSizeConfig.BrushSizeConfigCompanion companion = BrushSizeConfig.companion;
        companion.loadSizes(context, BrushType.NEON);
        this.coreRange = BrushSizeConfig.BrushSizeConfigCompanion.sizeRangeForDefault(companion, BrushType.NEON, false, 2, null);
        this.glowRange = companion.sizeRangeFor(BrushType.NEON, false);
    }

    @Override
    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public void applyStyle(int color, float percent) {
        this.color = color;
        this.strokeWidth = percent;
        Paint corePaint = this.corePaint;
        corePaint.setAntiAlias(true);
        corePaint.setDither(true);
        corePaint.setStyle(Paint.Style.STROKE);
        corePaint.setStrokeCap(Paint.Cap.ROUND);
        corePaint.setStrokeJoin(Paint.Join.ROUND);
        // The core is always white; only the glow carries the chosen color.
        corePaint.setColor(-1);
        BrushSizeConfig.BrushSizeConfigCompanion companion = BrushSizeConfig.companion;
        corePaint.setStrokeWidth(companion.strokeWidthFor(new IntRange(this.coreRange.getMinSize(), this.coreRange.getMaxSize()), percent));
        Paint glowPaint = this.glowPaint;
        // Copying the core paint first gives the glow the same cap, join and style before its
        // color, alpha and width are overridden.
        glowPaint.set(this.corePaint);
        glowPaint.setColor(color);
        // A white glow (color -1) gets alpha 102 of 255, about 40% opacity. Any other color is
        // drawn fully opaque, replacing its own alpha.
        glowPaint.setAlpha(color == -1 ? 102 : 255);
        glowPaint.setStrokeWidth(companion.strokeWidthFor(new IntRange(this.glowRange.getMinSize(), this.glowRange.getMaxSize()), percent));
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void drawPath(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        // The glow is drawn first so that the core stroke lands on top of it.
        canvas.drawPath(path, this.glowPaint);
        canvas.drawPath(path, this.corePaint);
    }

    @Override
    public BrushType getType() {
        return BrushType.NEON;
    }
}
