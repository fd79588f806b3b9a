/*
 * Contract shared by all brushes: applyStyle sets a color and a size percent, and drawPath then
 * strokes a Path with that style.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import app.brush.BrushType;
import android.graphics.Canvas;
import android.graphics.Path;

public interface Brush {
    float getStrokeWidth();

    void applyStyle(int color, float percent);

    int getColor();

    void drawPath(Canvas canvas, Path path);

    BrushType getType();
}
