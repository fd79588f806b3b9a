/*
 * Doodle decoration that passes every constructor argument to DoodleDecoration unchanged and
 * differs from it only in the type code it reports.
 */
package com.linecorp.line.media.editor.decoration.effect.guideline;

import android.content.Context;

import app.brush.BrushType;
import app.brush.DoodleBrushSize;

import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public final class GuideLineDecoration extends DoodleDecoration {
    public GuideLineDecoration(Context context, BrushType drawType, DrawingShapeType shapeType, int drawSize, boolean isPenColor, DoodleBrushSize penColor, int penWidth, int penHeight, MergeMinMax2DTransform transform) {
        super(context, drawType, shapeType, drawSize, isPenColor, penColor, penWidth, penHeight, transform);
    }

    /**
     * The fixed code 7 is the only override, so all drawing and state come from the parent.
     */
    @Override
    public final int getType() {
        return 7;
    }
}
