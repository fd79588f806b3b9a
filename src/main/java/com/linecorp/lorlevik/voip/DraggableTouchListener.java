/*
 * Turns touch events on a floating view into drag moves, clicks and a snap animation when the
 * finger lifts. onTouch first feeds each event to a GestureDetector wired to SingleTapListener,
 * which calls onViewClicked on a confirmed single tap. Otherwise ACTION_DOWN saves the finger's
 * raw position and the view's start and top from viewLayoutProvider in a TouchDownPosition. Each
 * ACTION_MOVE turns the finger's offset from that point into a new view position for onViewMoved,
 * and ACTION_UP or ACTION_CANCEL ends a drag and stores the Animator from onStartSnapAnimation.
 * While that animator runs, touches are swallowed without effect.
 */
package com.linecorp.lorlevik.voip;

import android.animation.Animator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.linecorp.lorlevik.util.BooleanKt;

import k.g0.c.p_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DraggableTouchListener implements View.OnTouchListener {

    final private k.g0.c.a<Animator> onStartSnapAnimation;
    final private k.g0.c.a<Unit> onViewDragged;
    final private p_2<Integer, Integer, Unit> onViewMoved;
    final private k.g0.c.a<Unit> onViewClicked;
    final private k.g0.c.a<ViewLayoutModel> viewLayoutProvider;
    /**
     * The last animator returned by onStartSnapAnimation. It stays null until the first release
     * and is checked at the top of onTouch.
     */
    private Animator snapAnimator;
    /**
     * Set on every ACTION_MOVE and cleared on release, so onViewDragged fires at most once per
     * gesture and only if a move happened.
     */
    private boolean isDragging;

    /**
     * Starts as EMPTY rather than null, so a MOVE arriving before any DOWN needs no null check;
     * the view then simply follows the raw finger coordinates.
     */
    private TouchDownPosition touchDownPosition;
    final private GestureDetector gestureDetector;

    public DraggableTouchListener(
            Context context,
            k.g0.c.a<ViewLayoutModel> viewLayoutProvider,
            k.g0.c.a<Unit> onViewClicked,
            p_2<? super Integer, ? super Integer, Unit> onViewMoved,
            k.g0.c.a<Unit> onViewDragged,
            k.g0.c.a<? extends Animator> onStartSnapAnimation
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewLayoutProvider, "viewLayoutProvider");
        Intrinsics.checkNotNullParameter(onViewClicked, "onViewClicked");
        Intrinsics.checkNotNullParameter(onViewMoved, "onViewMoved");
        Intrinsics.checkNotNullParameter(onViewDragged, "onViewDragged");
        Intrinsics.checkNotNullParameter(onStartSnapAnimation, "onStartSnapAnimation");

        this.viewLayoutProvider = viewLayoutProvider;
        this.onViewClicked = onViewClicked;
        // The wildcard types are narrowed by unchecked casts; generics are erased, so nothing is
        // checked at runtime here.
        this.onViewMoved = (p_2<Integer, Integer, Unit>) onViewMoved;
        this.onViewDragged = onViewDragged;
        this.onStartSnapAnimation = (k.g0.c.a<Animator>) onStartSnapAnimation;
        this.gestureDetector = new GestureDetector(context, new DraggableTouchListener.SingleTapListener(onViewClicked));
        this.touchDownPosition = DraggableTouchListener.TouchDownPosition.FACTORY.getEmpty();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // BooleanKt.isTrue is passed null when no animator exists yet. Returning true consumes the
        // event, so the view cannot be moved or clicked while the snap animation runs.
        if (BooleanKt.isTrue(this.snapAnimator != null ? this.snapAnimator.isRunning() : null)) {
            return true;
        } else {
            // Every event reaches the detector first so it can track tap timing; the switch is
            // skipped only when the detector reports the event handled.
            if (this.gestureDetector.onTouchEvent(event)) {
                return true;
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ViewLayoutModel viewLayout = this.viewLayoutProvider.a();
                        // Pairs the finger's screen position with the view's position at
                        // touch-down; every later move is measured as an offset from this pair.
                        this.touchDownPosition = new DraggableTouchListener.TouchDownPosition(event.getRawX(), event.getRawY(), viewLayout.getStartPx(), viewLayout.getTopPx());
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        this.isDragging = true;
                        // Example: down at raw (100, 200) with the view at (10, 20), then a move
                        // to (130, 190) gives x = 10 + 30 = 40 and y = 20 - 10 = 10.
                        int viewXPx = this.touchDownPosition.computeViewX(event);
                        int viewYPx = this.touchDownPosition.computeViewY(event);
                        this.onViewMoved.j(viewXPx, viewYPx);
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        if (this.isDragging) {
                            this.onViewDragged.a();
                            this.isDragging = false;
                        }

                        // Runs on every release, including a tap that never moved, and replaces
                        // the previous animator reference.
                        this.snapAnimator = this.onStartSnapAnimation.a();
                        break;
                    }
                }

                // Actions not matched above are still reported as consumed.
                return true;
            }
        }
    }

    /**
     * Immutable view bounds in pixels, compared by value, plus tests of which half of a parent the
     * view's center falls in.
     */
    public static final class ViewLayoutModel {
        private final int startPx;
        private final int topPx;
        private final int widthPx;
        private final int heightPx;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ViewLayoutModel) {
                    ViewLayoutModel model = (ViewLayoutModel) other;
                    if (this.startPx == model.startPx && this.topPx == model.topPx && this.widthPx == model.widthPx && this.heightPx == model.heightPx) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.startPx);
            result = result * 31 + Integer.hashCode(this.topPx);
            result = result * 31 + Integer.hashCode(this.widthPx);
            result = result * 31 + Integer.hashCode(this.heightPx);
            return result;
        }

        @Override
        public String toString() {
            return "ViewLayoutModel(startPx=" + this.startPx + ", topPx=" + this.topPx + ", widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ")";
        }

        public ViewLayoutModel(int startPx, int topPx, int widthPx, int heightPx) {
            this.startPx = startPx;
            this.topPx = topPx;
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }

        public final int getStartPx() {
            return this.startPx;
        }

        public final int getTopPx() {
            return this.topPx;
        }

        public final int getWidthPx() {
            return this.widthPx;
        }

        public final int getHeightPx() {
            return this.heightPx;
        }

        /**
         * True when the view's horizontal center lies strictly left of the parent's midpoint;
         * comparing 2 * start + width with the parent width avoids halving. Example: start 100,
         * width 200, parent 1000 gives 400 < 1000, so true.
         */
        public final boolean isOutOfRight(int superParentViewWidthPx) {
            return this.startPx * 2 + this.widthPx < superParentViewWidthPx;
        }

        /**
         * The same center test on the vertical axis. Example: top 900, height 200, parent 1000
         * gives 2000 < 1000, so false.
         */
        public final boolean isOutOfBottom(int superParentViewHeightPx) {
            return this.topPx * 2 + this.heightPx < superParentViewHeightPx;
        }
    }

    private static final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        private final k.g0.c.a<Unit> onViewClicked;

        @Override
        public boolean onDoubleTap(MotionEvent me) {
            Intrinsics.checkNotNullParameter(me, "me");
            // Returning false leaves double taps unhandled, so only single taps trigger the click
            // callback.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent me) {
            Intrinsics.checkNotNullParameter(me, "me");
            // GestureDetector calls this only after the double-tap window has passed without a
            // second tap, so a click is reported with some delay after the finger lifts.
            this.onViewClicked.a();
            return true;
        }

        public SingleTapListener(k.g0.c.a<Unit> onViewClicked) {
            super();
            Intrinsics.checkNotNullParameter(onViewClicked, "onViewClicked");
            this.onViewClicked = onViewClicked;
        }
    }

    /**
     * Snapshot taken at ACTION_DOWN. Each move computes the view position as the start position
     * plus the finger's raw displacement.
     */
    private static final class TouchDownPosition {
        private final float touchXPx;
        private final float touchYPx;
        private final int viewXPositionPx;
        private final int viewYPositionPx;

        public static final DraggableTouchListener.TouchDownPosition.Factory FACTORY = new Factory();
        private static final DraggableTouchListener.TouchDownPosition EMPTY;

        public static final class Factory {

            public final DraggableTouchListener.TouchDownPosition getEmpty() {
                return DraggableTouchListener.TouchDownPosition.EMPTY;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DraggableTouchListener.TouchDownPosition) {
                    DraggableTouchListener.TouchDownPosition position = (DraggableTouchListener.TouchDownPosition) other;
                    // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0,
                    // which matches the Float.hashCode values used below.
                    if (Float.compare(this.touchXPx, position.touchXPx) == 0 && Float.compare(this.touchYPx, position.touchYPx) == 0 && this.viewXPositionPx == position.viewXPositionPx && this.viewYPositionPx == position.viewYPositionPx) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = Float.hashCode(this.touchXPx);
            result = result * 31 + Float.hashCode(this.touchYPx);
            result = result * 31 + Integer.hashCode(this.viewXPositionPx);
            result = result * 31 + Integer.hashCode(this.viewYPositionPx);
            return result;
        }

        @Override
        public String toString() {
            return "TouchDownPosition(touchXPx=" + this.touchXPx + ", touchYPx=" + this.touchYPx + ", viewXPositionPx=" + this.viewXPositionPx + ", viewYPositionPx=" + this.viewYPositionPx + ")";
        }

        public TouchDownPosition(float touchXPx, float touchYPx, int viewXPositionPx, int viewYPositionPx) {
            this.touchXPx = touchXPx;
            this.touchYPx = touchYPx;
            this.viewXPositionPx = viewXPositionPx;
            this.viewYPositionPx = viewYPositionPx;
        }

        public final int computeViewX(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
            // The cast truncates the displacement toward zero, so 2.7 becomes 2 and -2.7 becomes
            // -2; sub-pixel movement is dropped on each move rather than carried over.
            return this.viewXPositionPx + (int) (motionEvent.getRawX() - this.touchXPx);
        }

        public final int computeViewY(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
            return this.viewYPositionPx + (int) (motionEvent.getRawY() - this.touchYPx);
        }

        static {
            // Shared zero snapshot handed out by Factory.getEmpty as the listener's initial
            // touch-down state.
            EMPTY = new TouchDownPosition(0.0F, 0.0F, 0, 0);
        }
    }
}
