/*
 * Builds a fresh drawing shape for the selected shape type. Only arrows use the context and
 * thickness: the thickness becomes a head size in pixels, which is passed to the arrow's
 * constructor.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.content.Context;

import app.ui.util.UiContextKt;
import com.linecorp.line.media.editor.decoration.doodle.brush.BrushThickness;

public final class ShapeFactory {
    public final DrawingShape createShape(Context context,
            DrawingShapeType drawingShapeType,
            BrushThickness brushThicknessRange) {
        switch (drawingShapeType) {
            case RECTANGLE:
                return new Figure.Rectangle();
            case OVAL:
                return new Figure.Oval();
            case LINE:
                return new Figure.Line();
            case ARROW:
                float thickStrokeRange;
                // Head size in dp is 45 for THICK, 18 for NARROW and 30 for any other thickness.
                switch (brushThicknessRange) {
                    case THICK:
                        thickStrokeRange = 45f;
                        break;
                    case NARROW:
                        thickStrokeRange = 18f;
                        break;
                    default:
                        thickStrokeRange = 30f;
                }
                int size = UiContextKt.dpToPx(context, thickStrokeRange);
                return new Arrow(size);
            // Any type not matched above falls back to a freehand Doodle.
            default:
                return new Doodle();
        }
    }
}
