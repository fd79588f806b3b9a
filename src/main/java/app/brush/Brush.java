/*
 * Shared contract for drawing brushes: apply configures color and width, then draw strokes a path
 * with them.
 */
package app.brush;

import android.graphics.Canvas;
import android.graphics.Path;

public interface Brush {
    float getStrokeWidth();

    void apply(int color, float strokeWidth);

    void draw(Canvas canvas, Path path);

    BrushType getType();

    int getColor();
}
