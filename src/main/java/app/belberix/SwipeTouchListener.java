/*
 * Turns touches on a swipe button into press, drag and release, driving CallButtonAnimator and an
 * offset callback. A down creates a SwipeState and starts the pulse. A move past the touch slop in
 * the swipe direction starts dragging and reports each offset. Reaching swipeDistance finishes the
 * swipe through the slide-and-finish animation. A release while dragging animates the offset back
 * to zero, while a release inside the button without dragging also finishes. Events are ignored
 * while the offset or finish animation runs, and events the gesture detector consumes skip this
 * logic.
 */
package app.belberix;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.linecorp.lorlevik.voip.TapGestureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeTouchListener implements View.OnTouchListener {

    public static final Companion Companion = new Companion();

    public final GestureDetector gestureDetector;

    public final CallButtonAnimator animators;

    public final View actionGroup;

    /**
     * Drag distance in pixels, along the swipe direction, at which the swipe completes; it also
     * scales the return animation's duration.
     */
    public final float swipeDistance;

    public final SwipeController.SwipeType swipeType;

    public final float touchSlop;

    public final View acceptView;

    public final View targetView;

    /**
     * Non-null from a down until the swipe finishes or the press is released.
     */
    public SwipeState pendingSwipe;

    public final Function1<Float, Unit> onOffsetChange;

    public final Function0<Unit> onCancel;

    public SwipeTouchListener(Context context,
                              CallButtonAnimator animatorController,
                              Group actionGroup,
                              float swipeDistance,
                              SwipeController.SwipeType swipeType,
                              View acceptView,
                              View targetView,
                              OffsetCallback onOffsetChange,
                              ControllerOffsetAction onCancel
    ) {
        this.animators = animatorController;
        this.actionGroup = actionGroup;
        this.swipeDistance = swipeDistance;
        this.swipeType = swipeType;
        this.acceptView = acceptView;
        this.targetView = targetView;
        this.onOffsetChange = onOffsetChange;
        this.onCancel = onCancel;

        gestureDetector = new GestureDetector(context, new TapGestureListener(new PerformClickAction(0, this,
                SwipeTouchListener.class, "performClick", "performClick()V", 0)));
        SwipeController.Companion.getClass();
        // Three times the display density, with the density floored at 0.1; for example, a density
        // of 2.75 gives a slop of 8.25 px.
        touchSlop = Math.max(context.getResources().getDisplayMetrics().density, 0.1F) * 3.0F;
    }

    /**
     * Clears the pressed state, hides the action group and accept view, and runs the finish set.
     * The slide goes from the swipe's offset to the horizontal distance between targetView's
     * visible center and the start X, or to 0 without a targetView. If a pending swipe is set, it
     * is slid and finished the same way, then cleared.
     */
    public final void resetSwipe(View view, SwipeState swipeState) {
        view.setPressed(false);

        actionGroup.setVisibility(View.INVISIBLE);
        acceptView.setVisibility(View.GONE);

        float offsetDistance = swipeState.swipeOffset;

        float stopX;
        View touchedView = targetView;
        if (touchedView == null) {
            stopX = 0;
        } else {
            Rect rect = new Rect();
            touchedView.getGlobalVisibleRect(rect);

            // For example, a target center at x=540 and a start at x=200 give a stop of 340.
            stopX = Math.abs(rect.centerX() - swipeState.startX);
        }

        animators.slideAnimator.setFloatValues(offsetDistance, stopX);
        animators.finishAnimator.start();

        SwipeState pendingSwipeState = pendingSwipe;
        if (pendingSwipeState != null) {
            offsetDistance = pendingSwipeState.swipeOffset;

            if (touchedView == null) {
                stopX = 0;
            } else {
                Rect rect2 = new Rect();
                touchedView.getGlobalVisibleRect(rect2);

                stopX = Math.abs(rect2.centerX() - pendingSwipeState.startX);
            }

            animators.slideAnimator.setFloatValues(offsetDistance, stopX);
            animators.finishAnimator.start();

            pendingSwipe = null;
        }
    }

    /**
     * A confirmed tap finishes the pending swipe: it slides from its offset to targetView's
     * distance from the start (0 without targetView) and clears it, so a repeated tap does nothing.
     */
    public final void performClick() {
        SwipeState swipeState = pendingSwipe;
        if (swipeState != null) {
            float stopX = 0;
            if (targetView != null) {
                Rect rect = new Rect();
                targetView.getGlobalVisibleRect(rect);
                stopX = Math.abs(rect.centerX() - swipeState.startX);
            }
            animators.slideAnimator.setFloatValues(swipeState.swipeOffset, stopX);
            animators.finishAnimator.start();
            pendingSwipe = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");

        // While the return or finish animation runs, every event is consumed without any state
        // change.
        boolean running = animators.offsetAnimator.isRunning() || animators.finishAnimator.isRunning();

        // Events the gesture detector handles also skip the swipe logic; in every case true is
        // returned, so the view keeps receiving the gesture.
        if (!Intrinsics.areEqual(running, Boolean.TRUE) && !gestureDetector.onTouchEvent(motionEvent)) {
            Function0<Unit> supplier = onCancel;
            // Runs on each handled event; the start-offset action records the button X only on its
            // first call.
            supplier.invoke();

            int actionCode = motionEvent.getAction();
            // Codes 0 and 5 (down, pointer down) start a new press below
            if (actionCode != 0 && actionCode != 5) {
                // 2 is ACTION_MOVE; moves without a pending swipe are consumed.
                if (actionCode == 2) {
                    float rawX = motionEvent.getRawX();
                    SwipeState swipeState2 = pendingSwipe;
                    if (swipeState2 == null) {
                        return true;
                    }

                    // Multiplying by the type's direction makes progress positive the expected
                    // way; for example, with direction 1, a start of 100 and a raw X of 112 give
                    // 12.
                    float deltaX = (rawX - swipeState2.startX) * swipeType.direction;

                    // The first move past the slop only marks dragging, stores the offset and
                    // switches from pulse to shrink; no offset is reported yet.
                    if (!swipeState2.swiping) {
                        if (deltaX > touchSlop) {
                            swipeState2.swiping = true;

                            float maxOffset = Math.max(deltaX, 0);
                            swipeState2.swipeOffset = maxOffset;

                            animators.animateTo(false);

                            actionGroup.setVisibility(View.INVISIBLE);
                        }
                        return true;
                    }

                    // Reaching swipeDistance completes the swipe.
                    if (deltaX >= swipeDistance) {
                        resetSwipe(view, swipeState2);
                        return true;
                    }

                    swipeState2.swiping = true;

                    // The stored offset is clamped at 0, while the raw delta, which may be
                    // negative, goes to onOffsetChange.
                    float offset = Math.max(deltaX, 0);
                    swipeState2.swipeOffset = offset;

                    onOffsetChange.invoke(deltaX);
                    return true;
                }

                // 1 and 6 are up and pointer up; other actions are consumed with no change.
                if (actionCode != 1 && actionCode != 6) {
                    return true;
                }

                SwipeState swipeState = pendingSwipe;
                if (swipeState == null) {
                    return true;
                }

                boolean swiping = swipeState.swiping;
                if (swiping) {
                    float fromOffset = swipeState.swipeOffset;
                    ValueAnimator offsetAnimator = animators.offsetAnimator;
                    offsetAnimator.setFloatValues(fromOffset, 0.0F);

                    // Duration scales with how far the button travelled; for example, an offset of
                    // 150 with a swipeDistance of 300 gives 225 ms.
                    offsetAnimator.setDuration((long) (450L * fromOffset / swipeDistance));
                    offsetAnimator.start();
                } else {
                    animators.animateTo(false);
                }
                // A release with no drag that lands inside the button's visible rectangle, edges
                // included, completes the swipe as a tap.
                if (!swiping) {
                    float clickX = motionEvent.getRawX();
                    float clickY = motionEvent.getRawY();

                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);

                    boolean clickedX;
                    if (outRect.left <= clickX && clickX <= outRect.right) {
                        clickedX = true;
                    } else {
                        clickedX = false;
                    }

                    boolean clickedY;
                    if (outRect.top <= clickY && clickY <= outRect.bottom) {
                        clickedY = true;
                    } else {
                        clickedY = false;
                    }

                    if (clickedX && clickedY) {
                        resetSwipe(view, swipeState);
                        return true;
                    }
                }

                // Otherwise the press ends: the button is unpressed, the actions show again and
                // the record is cleared.
                view.setPressed(false);
                actionGroup.setVisibility(View.VISIBLE);
                pendingSwipe = null;
                return true;
            }

            // Reached only by down (0) or pointer down (5).
            float x = motionEvent.getRawX();

            // Only the first down creates a record; extra pointers while pressed change nothing.
            if (pendingSwipe == null) {
                pendingSwipe = new SwipeState(x);
                view.setPressed(true);

                animators.animateTo(true);
            }
        }
        return true;
    }

    public static final class Companion {
    }
}
