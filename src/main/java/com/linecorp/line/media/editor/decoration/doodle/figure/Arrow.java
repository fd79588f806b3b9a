/*
 * Draws a freehand stroke that gains a V-shaped head at its far end when drawing finishes.
 * finishDrawing picks a base point near the end of the stroke and a tip after it, then derives two
 * wing points. It appends the head to the inherited path and keeps the points in headerPoints. The
 * head points are parcelled after the Doodle data and headSize, and the Parcel constructor redraws
 * the head onto the restored path.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.foundation.lazy.layout.t_2;

import compat.ParcelCompat;
import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

import java.util.LinkedList;
import java.util.ListIterator;

public final class Arrow extends Doodle {
    public static final ArrowCreator CREATOR = new ArrowCreator();
    /**
     * Head size in pixels: 0.3 times it is the threshold for finding the base point, and it also
     * sets the wing length.
     */
    public final int headSize;
    /**
     * Null until finishDrawing runs on a stroke of two or more points.
     */
    public ArrowHeaderPoints headerPoints;

    public Arrow(int headSize) {
        this.headSize = headSize;
    }

    public Arrow(Parcel parcel) {
        super(parcel);
        headSize = parcel.readInt();
        ClassLoader classLoader = Arrow.class.getClassLoader();
        Parcelable parcelable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Parcelable read = parcel.readParcelable(classLoader);
            parcelable = read instanceof ArrowHeaderPoints ? read : null;
        } else {
            parcelable = (Parcelable) ParcelCompat.readArrowHeaderPoints(parcel, classLoader);
        }
        this.headerPoints = (ArrowHeaderPoints) parcelable;
        // The head is redrawn only when the restored stroke has points and head points were saved;
        // otherwise the path stays as the superclass restored it.
        if (!points.isEmpty()) {
            ArrowHeaderPoints header = this.headerPoints;
            if (header != null) {
                // Redraw the arrow head on top of the restored stroke
                Path path = this.path;
                float tipX = header.tipX;
                float tipY = header.tipY;
                path.lineTo(tipX, tipY);
                path.moveTo(header.firstWingX, header.firstWingY);
                path.lineTo(tipX, tipY);
                path.lineTo(header.secondWingX, header.secondWingY);
            }
        }
    }

    @Override
    public final void finishDrawing() {
        LinkedList<PointF> stroke = points;
        // Strokes with fewer than two points get no head, and headerPoints is left unchanged.
        if (!stroke.isEmpty() && stroke.size() >= 2) {
            PointF lastPoint = stroke.get(stroke.size() - 1);
            int size = headSize;
            float minDistance = size * 0.3F;
            // Latest point that lies far enough from the end of the stroke
            PointF basePoint = null;
            // Walks backwards from the last point and stops at the first point whose t_2.e value
            // against the last point exceeds the threshold; if no point does, the first point
            // becomes the base. For example, a headSize of 40 gives a threshold of 12.
            ListIterator<PointF> iterator = stroke.listIterator(stroke.size());
            while (iterator.hasPrevious()) {
                PointF candidate = iterator.previous();
                if (t_2.e(candidate.x, candidate.y, lastPoint.x, lastPoint.y) > minDistance) {
                    basePoint = candidate;
                    break;
                }
            }
            if (basePoint == null) {
                basePoint = stroke.get(0);
            }
            int baseIndex = stroke.indexOf(basePoint);
            // The tip is the following point farthest from the base
            PointF tip = new PointF();
            PointF base = stroke.get(baseIndex);
            int count = stroke.size();
            float maxDistance = 0.0F;
            // Only points after the base are examined; if none of them gives a value above zero,
            // tip keeps its initial (0, 0).
            for (int index = baseIndex + 1; index < count; index++) {
                PointF point = stroke.get(index);
                float distance = t_2.e(base.x, base.y, point.x, point.y);
                if (distance > maxDistance) {
                    tip.set(point);
                    maxDistance = distance;
                }
            }
            float baseX = basePoint.x;
            float baseY = basePoint.y;
            float tipPointX = tip.x;
            float tipPointY = tip.y;
            float directionX = tipPointX - baseX;
            // The offset is signed against the tip's horizontal direction. The cosine of an atan
            // angle is positive, so the shaft point lands the threshold distance behind the base,
            // on the side away from the tip. Example: base (0, 0), tip (40, 30) and threshold 12
            // give angle atan(0.75), cos 0.8, sin 0.6 and shaft point (-9.6, -7.2).
            float offset = directionX > 0.0F ? -minDistance : minDistance;
            double angle = Math.atan((tipPointY - baseY) / directionX);
            double offsetLength = offset;
            PointF shaftPoint = new PointF((float) (Math.cos(angle) * offsetLength + baseX), (float) (Math.sin(angle) * offsetLength + baseY));
            float fromX = shaftPoint.x;
            float fromY = shaftPoint.y;
            float tipX = tip.x;
            float tipY = tip.y;
            float deltaX = tipX - fromX;
            float deltaY = tipY - fromY;
            float length = t_2.e(fromX, fromY, tipX, tipY);
            // Integer division happens before sqrt, so a headSize of 40 gives sqrt(800), about
            // 28.28. ratio is capped at 1 when length is not greater than that.
            float wingLength = (float) Math.sqrt(size * size / 2);
            float ratio;
            if (wingLength < length) {
                ratio = wingLength / length;
            } else {
                ratio = 1.0F;
            }
            // The wing base sits at the fraction ratio of the way back from the tip, and each wing
            // is offset from it perpendicular to the shaft by ratio times the delta. In the
            // example, delta (49.6, 37.2) and length 62 give ratio of about 0.456, a wing base
            // near (17.4, 13.0), and wings near (34.3, -9.6) and (0.4, 35.7).
            float remaining = 1 - ratio;
            float wingBaseX = remaining * deltaX + fromX;
            float offsetX = ratio * deltaY;
            float firstWingX = wingBaseX + offsetX;
            float wingBaseY = remaining * deltaY + fromY;
            float offsetY = ratio * deltaX;
            float firstWingY = wingBaseY - offsetY;
            float secondWingX = wingBaseX - offsetX;
            float secondWingY = offsetY + wingBaseY;
            ArrowHeaderPoints header = new ArrowHeaderPoints(firstWingX, firstWingY, tipX, tipY, secondWingX, secondWingY);
            // The path continues from the stroke's last point to the tip, then draws the head from
            // the first wing to the tip to the second wing.
            Path path = this.path;
            path.lineTo(tipX, tipY);
            path.moveTo(firstWingX, firstWingY);
            path.lineTo(tipX, tipY);
            path.lineTo(secondWingX, secondWingY);
            headerPoints = header;
        }
    }

    @Override
    public final DrawingShapeType getShapeType() {
        return DrawingShapeType.ARROW;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: Doodle data, headSize, then headerPoints,
        // which writeParcelable records even when null.
        super.writeToParcel(dest, flags);
        dest.writeInt(headSize);
        dest.writeParcelable(headerPoints, 0);
    }

    public static final class ArrowCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Arrow(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Arrow[size];
        }
    }
}
