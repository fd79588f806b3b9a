/*
 * Base for two-point shapes. The first addPoint fixes the start, and each later call redraws the
 * whole shape from the start to that point and records it as the end. Only start and end are
 * parcelled, as four floats; each subclass creator reads them back with readPoints and then
 * regenerates the path with rebuildPath. Subclasses supply drawShape and their shape type.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;
import shapes.PathDrawer;

public abstract class Figure implements DrawingShape {
    public final Path path = new Path();
    public final PathDrawer pathDrawer = new PathDrawer(29);
    /**
     * Both points begin at the unset marker that PointState checks, which lets addPoint detect the
     * first touch.
     */
    public final PointF startPoint = new PointF(-1.0F, -1.0F);
    public final PointF endPoint = new PointF(-1.0F, -1.0F);

    @Override
    public final void addPoint(float x, float y) {
        PointF start = startPoint;
        // The first point only moves the path; no shape appears until a second point arrives.
        if (PointState.isUnset(start.x, start.y)) {
            path.moveTo(x, y);
            start.set(x, y);
        } else {
            drawShape(start.x, start.y, x, y);
            endPoint.set(x, y);
        }
    }

    public abstract void drawShape(float startX, float startY, float endX, float endY);

    /**
     * Called by each creator after readPoints to regenerate the path from the restored start and
     * end.
     */
    public final void rebuildPath() {
        Path path = this.path;
        PointF start = startPoint;
        path.moveTo(start.x, start.y);
        float startX = start.x;
        float startY = start.y;
        PointF end = this.endPoint;
        drawShape(startX, startY, end.x, end.y);
    }

    /**
     * Reads the four floats in the order writeToParcel wrote them; a point saved as (-1, -1)
     * leaves the field at its initial unset value.
     */
    public final void readPoints(Parcel parcel) {
        PointF start = new PointF(parcel.readFloat(), parcel.readFloat());
        PointF end = new PointF(parcel.readFloat(), parcel.readFloat());
        if (!PointState.isUnset(start.x, start.y)) {
            startPoint.set(start.x, start.y);
        }
        if (!PointState.isUnset(end.x, end.y)) {
            endPoint.set(end.x, end.y);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Nothing to finish, because the shape is already complete after every addPoint.
     */
    @Override
    public final void finishDrawing() {}

    @Override
    public final Path getPath() {
        return path;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only start and end are written, start first; the path itself is not saved and is rebuilt
        // on reading.
        PointF start = startPoint;
        parcel.writeFloat(start.x);
        parcel.writeFloat(start.y);
        PointF end = this.endPoint;
        parcel.writeFloat(end.x);
        parcel.writeFloat(end.y);
    }

    public static final class PointState {
        // (-1, -1) marks a point that has not been set yet
        public static boolean isUnset(float x, float y) {
            return x == -1.0F && y == -1.0F;
        }
    }

    public static final class Rectangle extends Figure {
        public static final Figure.Rectangle.RectangleCreator CREATOR = new Figure.Rectangle.RectangleCreator();

        public Rectangle() {}

        @Override
        public final void drawShape(float startX, float startY, float endX, float endY) {
            Path path = this.path;
            // Rewinding clears the earlier outline so only the latest rectangle remains. For start
            // (10, 10) and end (50, 30), the outline runs (10, 10), (10, 30), (50, 30), (50, 10)
            // and back to the start.
            path.rewind();
            path.moveTo(startX, startY);
            path.lineTo(startX, endY);
            path.lineTo(endX, endY);
            path.lineTo(endX, startY);
            path.lineTo(startX, startY);
        }

        @Override
        public final DrawingShapeType getShapeType() {
            return DrawingShapeType.RECTANGLE;
        }

        /**
         * Used by the creator; the argument is ignored.
         */
        public Rectangle(int unused) {}

        public static final class RectangleCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                // The Parcel holds only the two points, so the path is rebuilt from them.
                Figure figure = new Figure.Rectangle(0);
                figure.readPoints(parcel);
                figure.rebuildPath();
                return figure;
            }

            @Override
            public final Object[] newArray(int size) {
                return new Figure.Rectangle[size];
            }
        }
    }

    public static final class Oval extends Figure {
        public static final Figure.Oval.OvalCreator CREATOR = new Figure.Oval.OvalCreator();

        public Oval() {}

        @Override
        public final void drawShape(float startX, float startY, float endX, float endY) {
            Path path = this.path;
            float two = 2;
            // Example: start (0, 0) and end (6, 8) give diameter 10, centre (3, 4) and radius 5.
            double squaredWidth = Math.pow(endX - startX, 2.0);
            // Circle centred between both points, with their distance as diameter
            float diameter = (float) Math.sqrt(Math.pow(endY - startY, 2.0) + squaredWidth);
            path.rewind();
            // The result is always a circle, whatever the proportions of the dragged box.
            path.addCircle((startX + endX) / two, (startY + endY) / two, diameter / two, Path.Direction.CCW);
        }

        @Override
        public final DrawingShapeType getShapeType() {
            return DrawingShapeType.OVAL;
        }

        public Oval(int unused) {}

        public static final class OvalCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Figure figure = new Figure.Oval(0);
                figure.readPoints(parcel);
                figure.rebuildPath();
                return figure;
            }

            @Override
            public final Object[] newArray(int size) {
                return new Figure.Oval[size];
            }
        }
    }

    public static final class Line extends Figure {
        public static final Figure.Line.LineCreator CREATOR = new Figure.Line.LineCreator();

        public Line() {}

        @Override
        public final void drawShape(float startX, float startY, float endX, float endY) {
            Path path = this.path;
            // Rewinding keeps only one segment, from the start to the latest point.
            path.rewind();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
        }

        @Override
        public final DrawingShapeType getShapeType() {
            return DrawingShapeType.LINE;
        }

        public Line(int unused) {}

        public static final class LineCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Figure figure = new Figure.Line(0);
                figure.readPoints(parcel);
                figure.rebuildPath();
                return figure;
            }

            @Override
            public final Object[] newArray(int size) {
                return new Figure.Line[size];
            }
        }
    }
}
