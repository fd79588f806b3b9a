/*
 * Compares a render rect with a base rect on each axis. Half the size difference becomes a
 * centering distance and the size ratio becomes a scale, so widths 1000 and 500 give 250 and 2.
 */
package com.linecorp.line.media.editor.decoration.effect.rect;

import android.graphics.RectF;

public final class RenderRatioCalculator {

    public final RenderRectScaledRatio calculate(RectF renderRect, RectF baseDecorationImageRectF) {
        return new RenderRectScaledRatio(
                halfDifference(renderRect.width(), baseDecorationImageRectF.width()),
                halfDifference(renderRect.height(), baseDecorationImageRectF.height()),
                ratio(renderRect.width(), baseDecorationImageRectF.width()),
                ratio(renderRect.height(), baseDecorationImageRectF.height())
        );
    }

    private float halfDifference(float first, float second) {
        return (first - second) * 0.5F;
    }

    private float ratio(float first, float second) {
        // A zero base size gives Infinity or NaN, not an exception.
        return first / second;
    }
}
