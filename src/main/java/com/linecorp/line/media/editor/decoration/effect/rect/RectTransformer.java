/*
 * Converts a decoration rectangle given in image pixels into fractions of the image size, after
 * rotating, shifting, rescaling and flipping it. transformDecorationRect runs these steps in a
 * fixed order: rotate about the image centre, pick an offset that depends on the rotation,
 * subtract the offset and scale using RenderRatioCalculator's result, mirror about the centre,
 * then divide by width and height. Each helper builds a new RectF and Matrix, so the input rect is
 * left unchanged and no state is kept between calls.
 */
package com.linecorp.line.media.editor.decoration.effect.rect;

import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.math.MathKt;

public final class RectTransformer {

    /**
     * The signs of flipX and flipY choose mirroring, and their absolute values are the base size
     * that the image is compared with. Example: a 1000×800 image with flipX -500, flipY 400, no
     * rotation and zero matrix offsets gives an X distance of 250 and a scale of 2. Left 300
     * becomes 100, is mirrored about 500 to 900, and is normalized to 0.9.
     */
    public final RectF transformDecorationRect(
            RectF oldRectF,
            float imageWidth,
            float imageHeight,
            float flipX,
            float flipY,
            float relatedRenderedDecorationTransformMatrixX,
            float relatedRenderedDecorationTransformMatrixY,
            double rotationRadians
    ) {
        //Rotation
        int imageDegreesRotation = MathKt.roundToInt(Math.toDegrees(rotationRadians)) % 360;
        // Java's % keeps the sign, so degrees lie in -359..359, which is why the checks below test
        // both 90 and -270. Rounding turns 1.5708 rad into 90.
        RectF rotatedDecorationRectF = rotate(
                oldRectF,
                imageDegreesRotation,
                imageWidth * 0.5F,
                imageHeight * 0.5F
        );
        // A 90 or 180 degree turn can leave left past right or top below bottom, so sort reorders
        // the edges.
        rotatedDecorationRectF.sort();

        // The matrix offsets are swapped and negated to follow the rotation: at 90 or -270, x
        // takes matrixY and y takes matrixX. At 0, or any angle that is not a multiple of 90, x
        // takes matrixX and y takes -matrixY.
        float offDistanceX =
                imageDegreesRotation == 270 || imageDegreesRotation == -90
                        ? -1 * relatedRenderedDecorationTransformMatrixY
                        : imageDegreesRotation == 180 || imageDegreesRotation == -180
                        ? -1 * relatedRenderedDecorationTransformMatrixX
                        : imageDegreesRotation == 90 || imageDegreesRotation == -270
                        ? relatedRenderedDecorationTransformMatrixY
                        : relatedRenderedDecorationTransformMatrixX;

        float offDistanceY =
                imageDegreesRotation == 270 || imageDegreesRotation == -90
                        ? -1 * relatedRenderedDecorationTransformMatrixX
                        : imageDegreesRotation == 180 || imageDegreesRotation == -180
                        ? relatedRenderedDecorationTransformMatrixY
                        : imageDegreesRotation == 90 || imageDegreesRotation == -270
                        ? relatedRenderedDecorationTransformMatrixX
                        : -1 * relatedRenderedDecorationTransformMatrixY;

        //Scale
        RectF equalDistanceScaledRectF = applyScaleOffset(
                rotatedDecorationRectF,
                new RenderRatioCalculator().calculate(
                        new RectF(
                                0.0F,
                                0.0F,
                                imageWidth,
                                imageHeight
                        ),
                        new RectF(
                                0.0F,
                                0.0F,
                                Math.abs(flipX),
                                Math.abs(flipY)
                        )
                ),
                offDistanceX,
                offDistanceY
        );

        //Flip
        RectF flippedDecorationRectF = mirror(
                equalDistanceScaledRectF,
                flipX < 0,
                flipY < 0,
                imageWidth * 0.5F,
                imageHeight * 0.5F
        );
        // Mirroring swaps left with right and top with bottom, so the edges are sorted again
        // before normalizing.
        flippedDecorationRectF.sort();

        return normalize(
                flippedDecorationRectF,
                imageWidth,
                imageHeight
        );
    }

    /**
     * Maps only the two stored corners, which for right angles land on opposite corners of the
     * rotated rect.
     */
    private RectF rotate(RectF rectF, int angle, float px, float py) {
        Matrix transformMatrix = new Matrix();
        transformMatrix.setRotate(angle, px, py);
        float[] cordsList = {rectF.left, rectF.top, rectF.right, rectF.bottom};
        transformMatrix.mapPoints(cordsList);
        return new RectF(cordsList[0], cordsList[1], cordsList[2], cordsList[3]);
    }

    /**
     * Each X edge is shifted by the X distance and offset, then multiplied by the X scale; Y edges
     * use the Y terms.
     */
    private RectF applyScaleOffset(
            RectF rectF,
            RenderRectScaledRatio renderScaleRatio,
            float offDistanceX,
            float offDistanceY
    ) {
        float newLeftPoint =
                (rectF.left - renderScaleRatio.getDistanceX() - offDistanceX) * renderScaleRatio.getScaleFactorX();
        float newTopPoint =
                (rectF.top - renderScaleRatio.getDistanceY() - offDistanceY) * renderScaleRatio.getScaleFactorY();
        float newRightPoint =
                (rectF.right - renderScaleRatio.getDistanceX() - offDistanceX) * renderScaleRatio.getScaleFactorX();
        float newBottomPoint =
                (rectF.bottom - renderScaleRatio.getDistanceY() - offDistanceY) * renderScaleRatio.getScaleFactorY();
        return new RectF(newLeftPoint, newTopPoint, newRightPoint, newBottomPoint);
    }

    /**
     * A scale of -1 about (px, py) maps x to 2·px − x. With both flags false, the rect is only
     * copied.
     */
    private RectF mirror(
            RectF rectF,
            boolean flipX,
            boolean flipY,
            float px,
            float py
    ) {
        Matrix transformMatrix = new Matrix();
        transformMatrix.setScale(
                flipX ? -1F : 1F,
                flipY ? -1F : 1F,
                px,
                py
        );
        float[] cordsList = {rectF.left, rectF.top, rectF.right, rectF.bottom};
        transformMatrix.mapPoints(cordsList);
        return new RectF(cordsList[0], cordsList[1], cordsList[2], cordsList[3]);
    }

    /**
     * A zero width or height gives Infinity or NaN through float division.
     */
    private RectF normalize(RectF rectF, float imageWidth, float imageHeight) {
        return new RectF(
                rectF.left / imageWidth,
                rectF.top / imageHeight,
                rectF.right / imageWidth,
                rectF.bottom / imageHeight
        );
    }
}
