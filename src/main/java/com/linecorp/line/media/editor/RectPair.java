/*
 * Stores copies of a source and target rectangle and builds the MinMax2DTransform that fits the
 * source into the target. The transform scales by a single factor and moves the source center onto
 * the target center.
 */
package com.linecorp.line.media.editor;

import android.graphics.RectF;

import com.linecorp.line.media.editor.transform.MinMax2DTransform;

public class RectPair {

    private final RectF target;

    private final RectF source;

    public RectPair(RectF src, RectF dst) {
        // Both rectangles are copied, so later changes to the caller's RectF objects do not affect
        // this pair.
        this.source = new RectF(src);
        this.target = new RectF(dst);
    }

    public RectF getTarget() {
        return target;
    }

    public RectF getSource() {
        return source;
    }

    public RectF getTargetBounds() {
        return new RectF(0, 0, target.width(), target.height());
    }

    public MinMax2DTransform computeFitTransform() {
        MinMax2DTransform transform = new MinMax2DTransform();

        float srcRatio = source.height() / source.width();
        float dstRatio = target.height() / target.width();

        // find scale
        final float ratio;

        // The axis with the larger relative extent sets the scale. For a 400x200 source and a
        // 100x100 target, srcRatio 0.5 is less than 1, so the ratio is 200 / 100 = 2.
        if (srcRatio > dstRatio) {
            ratio = source.width() / target.width();
        } else {
            ratio = source.height() / target.height();
        }

        // move source center to target center
        float offsetX = (source.centerX() - target.centerX()) * ratio;
        // Y is negated, which flips its direction. With source center (200, 100), target center
        // (50, 50) and ratio 2, the offset is (300, -100).
        float offsetY = -(source.centerY() - target.centerY()) * ratio;

        transform.setPosition(offsetX, offsetY);

        // scale to fit inside target
        transform.setScale(ratio, ratio);

        return transform;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(source);
        builder.append(" / ");
        builder.append(target);

        return builder.toString();
    }
}
