/*
 * Turns touch gestures into doodle decorations on a DecorationList, using settings fixed when the
 * handler is built. A stroke begins in startDoodle, which sizes a DoodleDecoration to the base
 * decoration's canvas, records the first point and adds it to the list. onDown starts a stroke at
 * once for DOODLE and ARROW shapes, while other shapes start on the first scroll. Each scroll
 * appends the latest point under a lock on the list. onTouch calls finishDrawing on the current
 * shape for every event but does not clear currentDoodle, which stays until the next startDoodle
 * replaces it.
 */
package app.doodle;

import android.content.Context;
import android.view.MotionEvent;

import app.brush.BrushType;
import app.brush.DoodleBrushSize;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public final class DoodleTouchHandler implements TouchHandler {
    public final Context context;
    public final DecorationList decorationList;
    public final BrushType brushType;
    public final DrawingShapeType drawingShapeType;
    public final int sizeIndex;
    public final boolean isFilled;
    public final DoodleBrushSize brushPercentSize;
    /**
     * The stroke in progress. It is null before the first stroke, or when no base decoration
     * existed when the last stroke started.
     */
    public DoodleDecoration currentDoodle;

    public DoodleTouchHandler(Context context, DecorationList decorationList,
                              BrushType brushType, DrawingShapeType drawingShapeType, int sizeIndex, boolean isFilled,
                              DoodleBrushSize brushPercentSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(drawingShapeType, "drawingShapeType");
        Intrinsics.checkNotNullParameter(brushPercentSize, "brushPercentSize");
        this.context = context;
        this.decorationList = decorationList;
        this.brushType = brushType;
        this.drawingShapeType = drawingShapeType;
        this.sizeIndex = sizeIndex;
        this.isFilled = isFilled;
        this.brushPercentSize = brushPercentSize;
    }

    @Override
    public final boolean onTouch(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        DoodleDecoration doodleDecoration = this.currentDoodle;
        if (doodleDecoration != null) {
            float x = e.getX();
            float y = e.getY();
            doodleDecoration.shape.finishDrawing();
        }
        // Reports the event as consumed even when no doodle is active.
        return true;
    }

    @Override
    public final boolean onScale(float scaleFactor) {
        return false;
    }

    public final void startDoodle(float x, float y) {
        DoodleDecoration doodleDecoration;
        MediaDecoration mediaDecoration = decorationList.baseDecoration;
        // Without a base decoration there is no canvas size or transform to use, so no stroke
        // starts and currentDoodle becomes null.
        if (mediaDecoration == null) {
            doodleDecoration = null;
        } else {
            doodleDecoration = new DoodleDecoration(context, brushType, drawingShapeType, sizeIndex, isFilled,
                    brushPercentSize, mediaDecoration.getCanvasWidth(), mediaDecoration.getCanvasHeight(), mediaDecoration.transform);
        }
        DoodleDecoration result = null;
        if (doodleDecoration != null) {
            // The first point is recorded before the decoration is added to the list.
            doodleDecoration.shape.addPoint(x, y);
            DecorationList decorationList = this.decorationList;
            // Locks the same list object as onScroll, so adding a decoration and appending points
            // to it cannot run at the same time for holders of this lock.
            synchronized (decorationList) {
                decorationList.add(doodleDecoration);
                Unit unit = Unit.INSTANCE;
                result = doodleDecoration;
            }
        }
        this.currentDoodle = result;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        float x = e.getX();
        float y = e.getY();
        // A press where decorationList.containsPoint is false is not consumed.
        if (decorationList.containsPoint(x, y)) {
            DrawingShapeType type = drawingShapeType;
            Objects.requireNonNull(type);
            // Example: with DOODLE or ARROW, a press inside starts a stroke immediately and
            // returns true. Any other shape returns false here and waits for a scroll to start its
            // stroke.
            if (type == DrawingShapeType.DOODLE || type == DrawingShapeType.ARROW) {
                startDoodle(e.getX(), e.getY());
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Only the gesture's starting point (e1) is tested, so a drag that begins outside is
        // ignored even after it moves inside.
        if (!decorationList.containsPoint(e1.getX(), e1.getY())) {
            return false;
        }
        // Shapes other than DOODLE and ARROW start their stroke here, anchored at the gesture's
        // start point rather than the current one.
        if (this.currentDoodle == null) {
            DrawingShapeType type = drawingShapeType;
            Objects.requireNonNull(type);
            if (type != DrawingShapeType.DOODLE && type != DrawingShapeType.ARROW) {
                startDoodle(e1.getX(), e1.getY());
            }
        }
        DoodleDecoration doodleDecoration = this.currentDoodle;
        // Still null when no base decoration exists, or for DOODLE and ARROW when onDown never
        // started a stroke.
        if (doodleDecoration == null) {
            return false;
        }
        DecorationList decorationList = this.decorationList;
        synchronized (decorationList) {
            float x = e2.getX();
            float y = e2.getY();
            doodleDecoration.shape.addPoint(x, y);
            Unit unit = Unit.INSTANCE;
        }
        return true;
    }
}
