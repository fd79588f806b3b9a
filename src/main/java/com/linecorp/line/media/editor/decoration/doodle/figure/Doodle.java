/*
 * Builds a freehand stroke as an Android Path from successive touch points, and keeps the points
 * so the stroke can be parcelled. Only the point list is written. The parcel constructor reads it
 * back and replays each point through addPoint, so the path is rebuilt with the same curves
 * instead of being stored.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public class Doodle implements DrawingShape {

    protected final Path path;

    /**
     * Every point given to addPoint, in order; the only state written to a parcel.
     */
    protected final LinkedList<PointF> points;

    public static final DoodleCreator CREATOR = new DoodleCreator(null);

    @Override
    public Path getPath() {
        return this.path;
    }

    @Override
    public DrawingShapeType getShapeType() {
        return DrawingShapeType.DOODLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected final Path getStrokePath() {
        return path;
    }

    protected final List<PointF> getPoints() {
        return points;
    }

    @Override
    public void finishDrawing() {
    }

    public Doodle(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        List list = new LinkedList();
        // Entries are cast to PointF below, so the parcel must hold the list written by
        // writeToParcel.
        parcel.readList(list, this.getClass().getClassLoader());

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            PointF point = (PointF) iterator.next();
            addPoint(point.x, point.y);
        }
    }

    public Doodle() {
        super();
        this.path = new Path();
        LinkedList<PointF> linkedList = new LinkedList<>();
        this.points = linkedList;
    }

    public void addPoint(float x, float y) {
        if (!this.points.isEmpty()) {
            // Curves start only with the fourth point; the second and third points are stored but
            // add no segment.
            if (this.points.size() > 2) {
                PointF lastPoint = this.points.get(this.points.size() - 1);
                PointF secondLastPoint = this.points.get(this.points.size() - 2);
                float conX1 = (secondLastPoint.x + lastPoint.x) / 2;
                float conY1 = (secondLastPoint.y + lastPoint.y) / 2;
                float conX2 = (lastPoint.x + x) / 2;
                float conY2 = (lastPoint.y + y) / 2;
                // Smooths between segment midpoints: for secondLast (0,0), last (2,2) and new
                // (4,0) this calls cubicTo(1,1, 2,2, 3,1).
                this.path.cubicTo(conX1, conY1, lastPoint.x, lastPoint.y, conX2, conY2);
            }
        } else {
            // A tiny diagonal after moveTo lets a single tap still render as a visible dot.
            this.path.moveTo(x, y);
            this.path.lineTo(x + 0.1F, y + 0.1F);
        }

        // Appended after the path update so the lookbacks above see only earlier points.
        PointF point = new PointF(x, y);
        this.points.add(point);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeList(this.points);
    }

    public static final class DoodleCreator implements Parcelable.Creator<Doodle> {
        public DoodleCreator(DefaultConstructorMarker marker) {
            this();
        }

        private DoodleCreator() {
        }

        @Override
        public Doodle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Doodle(parcel);
        }

        @Override
        public Doodle[] newArray(int size) {
            return new Doodle[size];
        }
    }
}
