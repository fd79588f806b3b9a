/*
 * Builds a freehand stroke as an Android Path from successive points, smoothing it with cubic
 * curves, and parcels only the raw points; restoring replays each point through addPoint so the
 * path is rebuilt in drawing order.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import app.drawing.ParcelUtils
import app.drawing.ShapeType

import java.util.LinkedList

open class Doodle() : DrawingShape {
    final override val path = Path()
    val points = LinkedList<PointF>()

    override fun onReset() {
    }

    constructor(parcel: Parcel) : this() {
        val pointList = LinkedList<PointF>()
        // Pre-33 devices use the deprecated readList; newer ones go through ParcelUtils.
        if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            parcel.readList(pointList, javaClass.classLoader)
        } else {
            ParcelUtils.readPointList(parcel, pointList, javaClass.classLoader)
        }
        for (point in pointList) {
            addPoint(point.x, point.y)
        }
    }

    final override fun addPoint(x: Float, y: Float) {
        // A lone first point still draws a 0.1-offset segment, so a tap shows a dot.
        if (points.isEmpty()) {
            // 移動位置を起点に微小直線を引く
            path.moveTo(x, y)
            path.lineTo(x + 0.1f, y + 0.1f)
        } else if (points.size > 2) {
            // 補間は点数が３以上になってから行う
            val lastPoint = points[points.size - 1]
            val beforeLastPoint = points[points.size - 2]
            // The second and third points add no segment. Example: stored (0,0),(2,0),(4,0), new
            // (6,0) gives controls (3,0),(4,0), ending at midpoint (5,0).
            path.cubicTo(
                    (lastPoint.x + beforeLastPoint.x) / 2,
                    (lastPoint.y + beforeLastPoint.y) / 2,
                    lastPoint.x,
                    lastPoint.y,
                    (lastPoint.x + x) / 2,
                    (lastPoint.y + y) / 2,
            )
        }
        points.add(PointF(x, y))
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only points are written; the path is rebuilt on read.
        dest.writeList(points)
    }

    override fun getType(): ShapeType {
        return ShapeType.DOODLE
    }

    companion object CREATOR : Parcelable.Creator<Doodle> {
        override fun createFromParcel(parcel: Parcel): Doodle {
            return Doodle(parcel)
        }

        override fun newArray(size: Int): Array<Doodle?> {
            return arrayOfNulls(size)
        }
    }
}
