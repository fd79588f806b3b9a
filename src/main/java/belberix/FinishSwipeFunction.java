/*
 * A Kotlin function reference whose receiver must be a SwipeTouchListener; calling invoke finishes
 * that listener's pending swipe, or does nothing when no swipe is pending.
 */
package belberix;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Animates the pending swipe from its offset to the target view's distance from the swipe start, then clears it.
public final class FinishSwipeFunction extends FunctionReferenceImpl implements Function0 {
    public FinishSwipeFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        SwipeTouchListener swipeTouchListener = (SwipeTouchListener) this.receiver;

        SwipeState swipeState = swipeTouchListener.pendingSwipe;
        if (swipeState != null) {
            float f = swipeState.swipeOffset;

            View view = swipeTouchListener.targetView;
            float abs;
            // With no target view, the slide ends at zero. Otherwise it ends at the horizontal
            // distance from the swipe start to the centre of the view's on-screen rect: a centre
            // of 300 with a start of 120 gives 180.
            if (view == null) {
                abs = 0.0f;
            } else {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                abs = Math.abs(rect.centerX() - swipeState.startX);
            }

            CallButtonAnimator callButtonAnimator = swipeTouchListener.animators;
            ValueAnimator valueAnimator = callButtonAnimator.slideAnimator;

            // Only the slide animator's range changes here; finishAnimator is the one that gets
            // started.
            valueAnimator.setFloatValues(f, abs);
            callButtonAnimator.finishAnimator.start();

            // Clearing the field turns later calls into no-ops until a new swipe is stored.
            swipeTouchListener.pendingSwipe = null;
        }
        return Unit.INSTANCE;
    }
}
