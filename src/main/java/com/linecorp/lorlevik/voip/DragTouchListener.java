/*
 * Turns raw touches on a view into position updates, a drag-end callback and tap callbacks, and
 * asks for a settle animator after every release. On touch-down it stores the finger's raw screen
 * point together with the view's start and top offsets from startPositionProvider. Each move adds
 * the finger's offset since that down to the stored view offsets and passes the result to
 * updatePositionAction. When no animator runs, the GestureDetector sees each event first, and a
 * tap it confirms reaches tapAction through TapListener. runningAnimator, touchDownPosition and
 * dragging persist between calls, so events must come in order from one gesture stream.
 */
package com.linecorp.lorlevik.voip;

import android.animation.Animator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.function.a_2;
import app.function.p_2;

import bt.m_2;
import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

import kotlin.Unit;

import text.StringBuilders;

/**
 * Moves a view with the finger and reports taps through a GestureDetector. After each release it
 * asks for an animator; while that animator runs, every touch is consumed, and only a touch-down
 * position is recorded.
 */
public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Called on each up or cancel that reaches the switch in onTouch. The animator it returns is
     * kept in runningAnimator, and input is blocked while that animator reports running.
     */
    public final a_2<Animator> animatorProvider;
    /**
     * Runs at most once per gesture, on the release that follows one or more moves.
     */
    public final a_2<Unit> dragEndAction;
    public final GestureDetector gestureDetector;
    /**
     * Read on each down to capture the view's current start and top offsets in pixels; width and
     * height are not used here.
     */
    public final a_2<ViewLayoutModel> startPositionProvider;
    /**
     * Null until the first release, so input is never blocked before then.
     */
    public Animator runningAnimator;
    /**
     * Holds ZERO until the first down. A move that arrives before any down is therefore measured
     * from view offset 0 and finger point 0: a raw x of 40 gives x = 40.
     */
    public TouchDownPosition touchDownPosition;
    /**
     * Receives the new start (x) and top (y) in pixels, from drag moves.
     */
    public final p_2<Integer, Integer, Unit> updatePositionAction;
    public final a_2<Unit> tapAction;
    /**
     * Set by any move and cleared on release, just after dragEndAction runs.
     */
    public boolean dragging;

    public DragTouchListener(
            Context context,
            a_2<ViewLayoutModel> startPositionProvider,
            a_2<Unit> tapAction,
            p_2<? super Integer, ? super Integer, Unit> updatePositionAction,
            a_2<Unit> dragEndAction,
            a_2<? extends Animator> animatorProvider)
    {
        super();
        this.startPositionProvider = startPositionProvider;
        this.tapAction = tapAction;
        // The unchecked cast is sound because this listener only ever passes Integer arguments,
        // which the wildcard already accepts.
        this.updatePositionAction = (p_2<Integer, Integer, Unit>) updatePositionAction;
        this.dragEndAction = dragEndAction;
        this.animatorProvider = (a_2<Animator>) animatorProvider;
        // Double taps do not reach tapAction, because TapListener declines them.
        this.gestureDetector = new GestureDetector(context, new TapListener(tapAction));
        TouchDownPosition.Companion.getClass();
        this.touchDownPosition = TouchDownPosition.ZERO;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Touches are swallowed while the settle animation runs or when the gesture detector handled them
        if(Boolean.valueOf(this.runningAnimator != null && this.runningAnimator.isRunning()).booleanValue() == true) {
            // Even while the animator runs, a down is recorded. If the animator finishes
            // mid-gesture, later moves then start from the view's offsets at that down rather than
            // from an older gesture.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewLayoutModel downLayoutModel = this.startPositionProvider.b();
                this.touchDownPosition = new TouchDownPosition(event.getRawX(), event.getRawY(), downLayoutModel.startPx, downLayoutModel.topPx);
            }
            return true;
        } else if(this.gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            // Actions not listed below fall through and are still consumed.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewLayoutModel layoutModel = this.startPositionProvider.b();
                    this.touchDownPosition = new TouchDownPosition(event.getRawX(), event.getRawY(), layoutModel.startPx, layoutModel.topPx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A press and release with no move skips dragEndAction.
                    if(this.dragging) {
                        this.dragEndAction.b();
                        this.dragging = false;
                    }

                    // Replaces any earlier animator reference, even when nothing was dragged.
                    this.runningAnimator = this.animatorProvider.b();
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.dragging = true;
                    TouchDownPosition downPosition = this.touchDownPosition;
                    // Example: a down at raw (100, 300) with view start 20 and top 50, followed by
                    // a move to (160, 280), gives x = 20 + 60 = 80 and y = 50 + (-20) = 30. The
                    // int cast truncates the finger offset toward zero, so 12.7 becomes 12.
                    int x = downPosition.viewXPositionPx + (int)(event.getRawX() - downPosition.touchXPx);
                    TouchDownPosition currentDownPosition = this.touchDownPosition;
                    int y = currentDownPosition.viewYPositionPx + (int)(event.getRawY() - currentDownPosition.touchYPx);
                    this.updatePositionAction.p(x, y);
            }

            return true;
        }
    }

    /**
     * Holds a view's start and top offsets and its size in pixels. Only startPx and topPx are read
     * in this file.
     */
    public static final class ViewLayoutModel {
        public final int startPx;
        public final int topPx;
        public final int widthPx;
        public final int heightPx;

        public ViewLayoutModel(int startPx, int topPx, int widthPx, int heightPx) {
            super();
            this.startPx = startPx;
            this.topPx = topPx;
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof ViewLayoutModel)) {
                return false;
            } else {
                ViewLayoutModel model = (ViewLayoutModel)other;
                if(this.startPx != model.startPx) {
                    return false;
                } else if(this.topPx != model.topPx) {
                    return false;
                } else if(this.widthPx != model.widthPx) {
                    return false;
                } else {
                    return this.heightPx == model.heightPx;
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(this.startPx) * 31;
            int withTop = HashCodes.combine(this.topPx, result, 31);
            result = HashCodes.combine(this.widthPx, withTop, 31);
            return Integer.hashCode(this.heightPx) + result;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndToString(new StringBuilder("ViewLayoutModel(startPx=").append(this.startPx).append(", topPx=").append(this.topPx).append(", widthPx=").append(this.widthPx).append(", heightPx="), this.heightPx, ")");
        }
    }

    /**
     * Pairs the finger's raw screen point (as floats) with the view's start and top offsets at the
     * same moment. Moves are measured against this pair.
     */
    public static final class TouchDownPosition {
        public final float touchXPx;
        public final float touchYPx;
        public final int viewXPositionPx;
        public final int viewYPositionPx;
        public static final DragTouchListener.TouchDownPosition.Companion Companion = new DragTouchListener.TouchDownPosition.Companion();
        public static final DragTouchListener.TouchDownPosition ZERO = new DragTouchListener.TouchDownPosition(0.0F, 0.0F, 0, 0);

        public TouchDownPosition(float touchXPx, float touchYPx, int viewXPositionPx, int viewYPositionPx) {
            super();
            this.touchXPx = touchXPx;
            this.touchYPx = touchYPx;
            this.viewXPositionPx = viewXPositionPx;
            this.viewYPositionPx = viewYPositionPx;
        }

        /**
         * Float.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, unlike the ==
         * operator.
         */
        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof TouchDownPosition)) {
                return false;
            } else {
                TouchDownPosition position = (TouchDownPosition)other;
                if(Float.compare(this.touchXPx, position.touchXPx) != 0) {
                    return false;
                } else if(Float.compare(this.touchYPx, position.touchYPx) != 0) {
                    return false;
                } else if(this.viewXPositionPx != position.viewXPositionPx) {
                    return false;
                } else {
                    return this.viewYPositionPx == position.viewYPositionPx;
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = Float.hashCode(this.touchXPx) * 31;
            int withViewX = HashCodes.combine(this.viewXPositionPx, m_2.c(this.touchYPx, result, 31), 31);
            return Integer.hashCode(this.viewYPositionPx) + withViewX;
        }

        @Override
        public final String toString() {
            return "TouchDownPosition(touchXPx=" + this.touchXPx + ", touchYPx=" + this.touchYPx + ", viewXPositionPx=" + this.viewXPositionPx + ", viewYPositionPx=" + this.viewYPositionPx + ')';
        }

        public static final class Companion {
        }
    }

    /**
     * SimpleOnGestureListener also listens for double taps, so GestureDetector calls
     * onSingleTapConfirmed only after the double-tap timeout passes with no second tap.
     */
    public static final class TapListener extends GestureDetector.SimpleOnGestureListener {
        public final a_2<Unit> tapCallback;

        public TapListener(a_2<Unit> tapCallback) {
            super();
            this.tapCallback = tapCallback;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent me) {
            Intrinsics.checkNotNullParameter(me, "me");
            this.tapCallback.b();
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent me) {
            Intrinsics.checkNotNullParameter(me, "me");
            // Returning false leaves double taps unhandled, so a double tap never calls
            // tapCallback.
            return false;
        }
    }
}
