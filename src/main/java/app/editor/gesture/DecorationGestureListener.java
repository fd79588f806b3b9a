/*
 * Base gesture handler for decorations in a DecorationList; it receives touch, tap, fling, scale
 * and rotation callbacks. Most callbacks do nothing or return fixed values, and subclasses
 * override the ones that are not final. Double tap and fling animate a target that the subclass
 * chooses. Double tap switches between minimum scale and twice the scale through scaleAnimator,
 * and fling drives an OverScroller through flingAnimator. Each animator calls the matching update
 * hook on every frame. onTouch records the view whose size centers the double-tap zoom, and
 * cancels both animations on a new press.
 */
package app.editor.gesture;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import kotlin.jvm.internal.Intrinsics;

import ui.gesture.BoundingGestureDetector;

public abstract class DecorationGestureListener implements DecorationGestureListener2 {
    /**
     * Set to true in the constructor and never changed, since it is final; isGestureEnabled
     * returns it.
     */
    public final boolean enabled;
    public final FlingAnimator flingAnimator;
    public final DecorationList decorationList;
    /**
     * The last view passed to onTouch. It is null before the first touch, and onDoubleTap then
     * treats width and height as 1.
     */
    public View view;
    public final DecorationAnimator scaleAnimator;

    public DecorationGestureListener(Context context, DecorationList decorationList) {
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        this.decorationList = decorationList;
        // Each animator gets a function reference bound to this instance, so each animation frame
        // calls onFlingAnimationUpdated or onScaleAnimationUpdated with the decoration being
        // animated.
        flingAnimator = new FlingAnimator(context, decorationList, new FlingUpdateFunction(1, this, DecorationGestureListener.class, "onFlingAnimationUpdated", "onFlingAnimationUpdated(Lcom/linecorp/line/media/editor/decoration/core/MediaDecoration;)V", 0));
        scaleAnimator = new DecorationAnimator(decorationList, new ScaleUpdateFunction(1, this, DecorationGestureListener.class, "onScaleAnimationUpdated", "onScaleAnimationUpdated(Lcom/linecorp/line/media/editor/decoration/core/MediaDecoration;)V", 0));
        enabled = true;
    }

    /**
     * The rotation, bounding, drag and scale-step callbacks below do nothing here; unless
     * overridden, onRotate returns false and getCurrentDecoration returns null.
     */
    @Override
    public final void onRotationBegin() {
    }

    @Override
    public boolean onRotate(double angle) {
        return false;
    }

    @Override
    public MediaDecoration getCurrentDecoration() {
        return null;
    }

    @Override
    public final void onRotationEnd() {
    }

    @Override
    public void onRotateDelta(float delta) {
    }

    @Override
    public void onBoundingModeChanged(BoundingGestureDetector.BoundingMode boundingMode) {
    }

    @Override
    public void onDragStart(BoundingGestureDetector.BoundingMode boundingMode) {
    }

    @Override
    public void onScaleStep(float factor) {
    }

    @Override
    public void onBoundingRotate(float deltaX, float deltaY) {
    }

    @Override
    public boolean isGestureEnabled() {
        return this.enabled;
    }

    /**
     * Returning null makes a double tap fall back to onSingleTapConfirmed.
     */
    public abstract MediaDecoration getDoubleTapTarget();

    /**
     * Returning null makes onFling ignore the gesture and return false.
     */
    public abstract MediaDecoration getFlingTarget();

    /**
     * Called on each fling frame; empty here so subclasses can override it to react to each step.
     */
    public void onFlingAnimationUpdated(MediaDecoration mediaDecoration) {
    }

    public void onScaleAnimationUpdated(MediaDecoration mediaDecoration) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        MediaDecoration doubleTapTarget = getDoubleTapTarget();
        if (doubleTapTarget == null) {
            return onSingleTapConfirmed(motionEvent);
        }
        MergeMinMax2DTransform mergeMinMax2DTransform = doubleTapTarget.transform;
        float startScale;
        float x;
        float y;
        float endScale;
        float offsetX;
        float offsetY;
        // The decoration counts as at minimum scale when both axes are within 1.0 of their
        // minimum. For example, scaleX 1.4 with minScaleX 1.0 and scaleY 1.2 with minScaleY 1.0
        // zooms in, while scaleX 2.5 zooms out.
        if (Math.abs(mergeMinMax2DTransform.scaleX - mergeMinMax2DTransform.minScaleX) < 1.0f && Math.abs(mergeMinMax2DTransform.scaleY - mergeMinMax2DTransform.minScaleY) < 1.0f) {
            // At minimum scale: zoom in twofold toward the tapped point
            startScale = mergeMinMax2DTransform.scaleX;
            x = mergeMinMax2DTransform.x;
            y = mergeMinMax2DTransform.y;
            endScale = startScale * 2.0f;
            MinMax2DTransform minMax2DTransform = this.decorationList.mergeTransform.baseTransform;
            float maxX = minMax2DTransform != null ? minMax2DTransform.maxX : 0.0f;
            float maxY = minMax2DTransform != null ? minMax2DTransform.maxY : 0.0f;
            View view = this.view;
            // The offset moves the tapped point toward the center and is doubled to match the
            // twofold zoom. Width is halved in integer math before the float subtraction. For
            // example, width 1080, maxX 0 and tap x 340 give offsetX = (540 - 340) * 2 = 400.
            offsetX = ((view != null ? view.getWidth() : 1) / 2 - motionEvent.getX() + maxX) * 2.0f;
            View view2 = this.view;
            // The y offset has the opposite sign. For example, height 1920, maxY 0 and tap y 760
            // give offsetY = (960 - 760) * -2 = -400.
            offsetY = ((view2 != null ? view2.getHeight() : 1) / 2 - motionEvent.getY() + maxY) * -2.0f;
        } else {
            // Otherwise zoom back out to the minimum scale
            startScale = mergeMinMax2DTransform.scaleX;
            x = mergeMinMax2DTransform.x;
            y = mergeMinMax2DTransform.y;
            // Zooming out ends at minScaleX with both offsets 0.
            endScale = mergeMinMax2DTransform.minScaleX;
            offsetX = 0.0f;
            offsetY = 0.0f;
        }
        // The values go into the animator in this order: start scale, end scale, current x,
        // current y, offset x, offset y. cancel comes before start so that an earlier run stops
        // before the new values are animated.
        DecorationAnimator decorationAnimator = this.scaleAnimator;
        decorationAnimator.target = doubleTapTarget;
        decorationAnimator.startX = startScale;
        decorationAnimator.endX = endScale;
        decorationAnimator.startY = x;
        decorationAnimator.startScale = y;
        decorationAnimator.endY = offsetX;
        decorationAnimator.endScale = offsetY;
        ValueAnimator valueAnimator = decorationAnimator.animator;
        valueAnimator.cancel();
        valueAnimator.start();
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(motionEvent, "e1");
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        MediaDecoration flingTarget = getFlingTarget();
        if (flingTarget == null) {
            return false;
        }
        FlingAnimator flingAnimator = this.flingAnimator;
        flingAnimator.getClass();
        flingAnimator.decoration = flingTarget;
        MergeMinMax2DTransform mergeMinMax2DTransform = flingTarget.transform;
        // Positions, bounds and velocities are truncated toward zero for OverScroller; for
        // example, a velocity of 1500.7 becomes 1500.
        int startX = (int) mergeMinMax2DTransform.x;
        int startY = (int) mergeMinMax2DTransform.y;
        int minX = (int) mergeMinMax2DTransform.minX;
        int minY = (int) mergeMinMax2DTransform.minY;
        int maxX = (int) mergeMinMax2DTransform.maxX;
        int maxY = (int) mergeMinMax2DTransform.maxY;
        OverScroller overScroller = flingAnimator.scroller;
        // abortAnimation stops any earlier fling, so the new one starts from the decoration's
        // current position and stays within the transform's min and max on each axis.
        overScroller.abortAnimation();
        overScroller.fling(startX, startY, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);
        // The last-scroll values are seeded with the same start position that the scroller was
        // given.
        flingAnimator.lastScrollX = startX;
        flingAnimator.lastScrollY = startY;
        ValueAnimator valueAnimator = flingAnimator.animator;
        valueAnimator.cancel();
        valueAnimator.start();
        // Returns true only when a fling target exists and its fling was started.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        // Returning true tells ScaleGestureDetector the event was handled, so the next scale
        // factor is measured from this event.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(motionEvent, "e1");
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        // The view is stored on every event, so onDoubleTap uses the size of whichever view last
        // delivered a touch.
        this.view = v;
        // A new touch stops any running fling or double-tap animation.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.flingAnimator.animator.cancel();
            this.scaleAnimator.animator.cancel();
        }
        // Always returns false, so the event is not consumed here.
        return false;
    }
}
