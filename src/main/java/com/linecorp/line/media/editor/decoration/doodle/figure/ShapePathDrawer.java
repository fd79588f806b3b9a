/*
 * Turns a drag's start and last points into a line, circle or rectangle in a path the caller owns,
 * and computes arrow-head points. Each draw method rewinds the path first, so the path holds only
 * the latest shape.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.graphics.Path;

import com.linecorp.line.media.editor.decoration.scale.GeometryUtils;

public final class ShapePathDrawer {

    public final void drawLine(Path path, float startX, float startY, float lastX, float lastY) {
        path.rewind();
        path.moveTo(startX, startY);  // Start point
        path.lineTo(lastX, lastY);  // Last point
    }

    public final void drawCircle(Path path, float startX, float startY, float lastX, float lastY) {
        float xDiff = lastX - startX;
        float yDiff = lastY - startY;
        // The two points are the ends of a diameter: from (0,0) to (6,8) the distance is 10,
        // giving radius 5 about the center (3,4).
        float rawRadius = (float) Math.sqrt(Math.pow(xDiff, 2d) + Math.pow(yDiff, 2d));
        float halfRadius = rawRadius / 2;

        float cx = (startX + lastX) / 2;
        float cy = (startY + lastY) / 2;

        path.rewind();
        path.addCircle(cx, cy, halfRadius, Path.Direction.CCW);
    }

    public final void drawRectangle(Path path, float startX, float startY, float lastX, float lastY) {
        path.rewind();
        path.moveTo(startX, startY);  // Start point
        path.lineTo(startX, lastY);
        path.lineTo(lastX, lastY);
        path.lineTo(lastX, startY);
        path.lineTo(startX, startY);
    }

    public final ArrowHeaderPoints createArrowHeader(int arrowSize,
                                                     float lastX, float lastY, float farthestX, float farthestY) {
        float diffX = farthestX - lastX;
        float diffY = farthestY - lastY;
        float pointsDistance = GeometryUtils.Companion.distance(lastX, lastY, farthestX, farthestY);
        // This is the leg of a right isosceles triangle whose hypotenuse is arrowSize; for
        // example, 20 gives sqrt(200), about 14.14.
        float cos45Len = (float) Math.sqrt((arrowSize * arrowSize) / 2);
        // This is the share of the segment the head covers. A segment no longer than the leg gives
        // 1, which puts the base at the last point and avoids dividing by a zero distance.
        float divideRatio = (cos45Len < pointsDistance) ? (cos45Len / pointsDistance) : 1;
        float centerX = lastX + (1 - divideRatio) * diffX;
        float centerY = lastY + (1 - divideRatio) * diffY;

        // The wings stand perpendicular to the shaft, each one leg from the base. For last (0,0),
        // farthest (100,0) and size 20, they fall at (85.86,-14.14) and (85.86,14.14).
        float offsetX1 = centerX + divideRatio * diffY;
        float offsetY1 = centerY - divideRatio * diffX;

        float offsetX2 = centerX - divideRatio * diffY;
        float offsetY2 = centerY + divideRatio * diffX;

        return new ArrowHeaderPoints(
                offsetX1,
                offsetY1,
                farthestX,
                farthestY,
                offsetX2,
                offsetY2
        );
    }

}
