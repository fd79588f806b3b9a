/*
 * Turns a one-finger drag over the decorations into a masking rectangle. onDown records whether
 * the touch hit the decoration list. The first onScroll after a hit adds a rectangle guideline
 * that later scrolls extend. onTouch maps the dragged area into the decoration's own coordinates,
 * stores it as an EffectedMaskingRect with undo support and removes the guideline. isDrawing links
 * the calls: it turns true in the first accepted scroll and is cleared when onTouch commits.
 */
package masking;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import app.brush.BrushType;
import app.brush.DoodleBrushSize;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;
import com.linecorp.line.media.editor.decoration.effect.guideline.GuideLineDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import app.doodle.TouchHandler;

import com.linecorp.line.media.editor.decoration.EffectType2;

import geometry.ColorNameResolver;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

import app.aldatro.MediaUtils;

public final class ValraRelGestureHandler implements TouchHandler {

    public final Context context;
    public final EffectType2 valraRelType;
    public final DecorationList decorationList;

    /**
     * Temporary outline for the drag; it is in the list only from the first accepted scroll until
     * onTouch removes it.
     */
    public GuideLineDecoration guideLineDecoration;
    /**
     * startPoint is the drag start in view coordinates, currentPoint the same start in raw screen
     * coordinates, endPoint the latest raw position; onTouch uses only the raw difference, so the
     * view's offset on screen cancels out.
     */
    public final PointF startPoint, currentPoint, endPoint;
    public boolean isDrawing;
    /**
     * Set on every onDown; scrolls from a touch that began outside the decorations are ignored.
     */
    public boolean isHitInside;

    public ValraRelGestureHandler(Context context, DecorationList decorationList, EffectType2 valraRelType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        Intrinsics.checkNotNullParameter(valraRelType, "valraRelType");
        this.context = context;
        this.decorationList = decorationList;
        this.valraRelType = valraRelType;
        this.startPoint = new PointF();
        this.currentPoint = new PointF();
        this.endPoint = new PointF();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        float x = e.getX();
        float y = e.getY();
        isHitInside = this.decorationList.containsPoint(x, y);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        if (!this.isHitInside) {
            return false;
        }
        // Only the first scroll of a drag creates the guideline and fixes the start points; later
        // scrolls go straight to updating the end.
        if (!this.isDrawing) {
            MediaDecoration decoration = this.decorationList.baseDecoration;
            // With no base decoration the drag is dropped and isDrawing stays false, so onTouch
            // will not commit anything.
            if (decoration == null) {
                return false;
            }
            float startX = e1.getX();
            float startY = e1.getY();
            float currentX = e1.getRawX();
            float currentY = e1.getRawY();
            this.startPoint.set(startX, startY);
            this.currentPoint.set(currentX, currentY);
            int canvasWidth = decoration.getCanvasWidth();
            int canvasHeight = decoration.getCanvasHeight();
            MergeMinMax2DTransform transform = decoration.transform;
            DecorationList decorationList = this.decorationList;
            float posX = startX;
            float posY = startY;
            Context ctx = this.context;
            Intrinsics.checkNotNullParameter(ctx, "context");
            // The guideline takes the base decoration's canvas size and transform so it is drawn
            // in the same space as the image.
            GuideLineDecoration guideLine = new GuideLineDecoration(ctx, BrushType.GUIDELINE, DrawingShapeType.RECTANGLE, -65536, false, new DoodleBrushSize(0), canvasWidth, canvasHeight, transform);
            // Adding the guideline and its first point hold the list's monitor, as every change to
            // the list or a shape in this class does.
            synchronized (decorationList) {
                decorationList.add(guideLine);
                Unit unit = Unit.INSTANCE;
            }
            synchronized (decorationList) {
                guideLine.shape.addPoint(posX, posY);
            }
            this.guideLineDecoration = guideLine;
            this.isDrawing = true;
        }
        float moveX = e2.getX();
        float moveY = e2.getY();
        float endPtX = e2.getRawX();
        float endPtY = e2.getRawY();
        // Only the raw end is kept for onTouch; the view coordinates extend the guideline outline.
        this.endPoint.set(endPtX, endPtY);

        GuideLineDecoration guideLine = this.guideLineDecoration;
        if (guideLine != null) {
            DecorationList decorationList = this.decorationList;
            synchronized (decorationList) {
                guideLine.shape.addPoint(moveX, moveY);
                Unit unit = Unit.INSTANCE;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Commits only after a drag has started drawing; a tap, or a drag that began outside the
        // decorations, returns false.
        if (!this.isDrawing) {
            return false;
        }

        // The rect goes to the decoration MediaUtils.findStoryDecoration returns, or to the base
        // decoration when that is null.
        ValraRelDecoration decoration = MediaUtils.findStoryDecoration(this.decorationList);
        if (decoration == null) {
            decoration = this.decorationList.baseDecoration;
        }
        if (decoration == null) {
            return false;
        }

        PointF s = this.startPoint;
        float sx = s.x;
        float sy = s.y;
        PointF c = this.currentPoint;
        float cx = c.x;
        float cy = c.y;
        PointF v = this.endPoint;
        float ex = v.x;
        float ey  = v.y;
        EffectType2 effectType = this.valraRelType;

        Intrinsics.checkNotNullParameter(effectType, "effectType");

        decoration.startPoint.x = sx;
        decoration.startPoint.y = sy;
        decoration.endPoint.x = cx;
        decoration.endPoint.y = cy;
        PointF e1 = decoration.startPoint;
        PointF e2 = decoration.endPoint;
        // Start plus the raw drag offset: start (100, 200), raw start (150, 300) and raw end (250,
        // 350) give (200, 250), so the rectangle spans (100, 200) to (200, 250).
        PointF newPoint = new PointF(ex - e2.x + e1.x, ey - e2.y + e1.y);
        PointF p1 = decoration.startPoint;
        RectF rectF = new RectF(p1.x, p1.y, newPoint.x, newPoint.y);

        float viewWidth = decoration.getCanvasWidth();
        float viewHeight = decoration.getCanvasHeight();
        MergeMinMax2DTransform transform = decoration.transform;
        float scaleX = transform.getScaleX();
        float scaleY = transform.getScaleY();
        float transX = transform.getX();
        float transY = transform.getY();
        double rotRad = transform.getRotationRadian();
        float extRot = decoration.extraFloat;
        Drawable drawable = decoration.drawable;

        float halfWidth = viewWidth * 0.5f;
        float halfHeight = viewHeight * 0.5f;

        // Move the origin to the canvas centre with the y axis pointing up.
        rectF.sort();
        // sort puts left before right and top before bottom for any drag direction. On a 1000x800
        // canvas the rectangle above becomes left -400, top 200, right -300, bottom 150, so after
        // the flip top lies above bottom.
        float left = rectF.left - halfWidth;
        float top = -(rectF.top - halfHeight);
        float right = rectF.right - halfWidth;
        float bottom = -(rectF.bottom - halfHeight);
        RectF normRect = new RectF(left, top, right, bottom);

        // Corners in the order left-top, left-bottom, right-top, right-bottom; the flattened array
        // keeps that order.
        PointF[] corners = new PointF[4];
        for (int i = 0; i < 4; i++) {
            PointF pt;
            switch (i) {
                case 0: pt = new PointF(normRect.left, normRect.top);break;
                case 1: pt = new PointF(normRect.left, normRect.bottom);break;
                case 2: pt = new PointF(normRect.right, normRect.top);break;
                default: pt = new PointF(normRect.right, normRect.bottom);break;
            }
            corners[i] = pt;
        }

        // Undo the decoration's translation, rotation and scale on the corners.
        float[] points = ColorNameResolver.toFloatArray(corners);
        // Translation is removed first, then rotation by the negative angle about the centre, then
        // scale by the reciprocals, each applied to all four corners in place.
        ColorNameResolver.translate(points, -transX, -transY);

        float effectiveDegrees = (float) Math.toDegrees(-rotRad);
        Matrix androidMatrix = new Matrix();
        androidMatrix.setRotate(effectiveDegrees, 0f, 0f);
        androidMatrix.mapPoints(points);

        Matrix scaleMatrixAnd = new Matrix();
        scaleMatrixAnd.setScale( 1.0f/scaleX, 1.0f/scaleY, 0f, 0f);
        scaleMatrixAnd.mapPoints(points);

        ColorNameResolver.normalizePoints(points);

        ArrayList normList = ColorNameResolver.toPointList(points);
        // extraFloat is read as degrees and passed on in radians.
        float normRotRad = (float) Math.toRadians(extRot);

        ArrayList points6 = normList;
        float normScaleY;
        // The drawable's height over width, so 1080x1920 gives about 1.78; it is 1 when there is
        // no drawable or d1_2.D returns true for it.
        if (drawable == null || d1_2.D(drawable)) {
            normScaleY = 1.0f;
        } else {
            normScaleY = drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
        }
        float normRotRad8 = normRotRad;

        float spacing = 25.0f;

        EffectType2 effectType1 = effectType;
        EffectedMaskingRect effectedRect = new EffectedMaskingRect(points6, normRotRad8, normScaleY, spacing, effectType1);

        // The new rect goes on the undo stack and is shown at once; clearing the redo stack
        // discards anything that could have been redone before this edit.
        decoration.undoStack.add(effectedRect);
        decoration.displayRects.add(effectedRect);
        decoration.redoStack.clear();
        decoration.requestRender();

        GuideLineDecoration guideLine = this.guideLineDecoration;
        // The guideline is removed once the rect is committed, and isDrawing is reset so the next
        // drag starts over.
        if (guideLine != null) {
            DecorationList decorationList = this.decorationList;
            synchronized (decorationList) {
                decorationList.remove(guideLine);
                Unit unit = Unit.INSTANCE;
            }
        }
        this.isDrawing = false;
        return true;
    }

    @Override
    public boolean onScale(float factor) {
        return false;
    }
}
