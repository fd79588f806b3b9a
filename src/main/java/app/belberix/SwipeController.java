package app.belberix;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.linecorp.lorlevik.voip.call.incoming.IncomingCallActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One swipe button of the incoming call screen (accept or reject): its touch listener moves the
 * button along the swipe direction from where it stood at touch-down, its animators scale, slide
 * and (for reject) rotate it, and finishAction runs once, when the finish animation ends.
 */
public final class SwipeController {
    public static final Companion Companion = new Companion();

    public final SwipeType swipeType;
    public final IncomingCallActionButton button;
    public final Function0<Unit> finishAction;
    /** The button's drawer; the reject animation turns its icon through it. */
    public final ActionButtonDrawer rotationState = new ActionButtonDrawer();
    public final CallButtonAnimator animators;
    /** The button's X at touch-down; null until the first touch. */
    public Float startOffset;
    public boolean finished;

    public SwipeController(SwipeType swipeType, IncomingCallActionButton button, IncomingCallActionButton otherButton,
                           Group actionGroup, Function0<Unit> finishAction) {
        this.swipeType = swipeType;
        this.button = button;
        this.finishAction = finishAction;
        button.setDrawer(rotationState);
        animators = new CallButtonAnimator(this, swipeType == SwipeType.REJECT);
        float swipeDistance = button.getResources().getDisplayMetrics().density * Companion.SWIPE_DISTANCE_DP;
        button.setOnTouchListener(new SwipeTouchListener(button.getContext(), animators, actionGroup, swipeDistance,
                swipeType, otherButton, otherButton,
                new OffsetCallback(1, this, SwipeController.class, "setOffset", "setOffset(F)V", 0),
                new ControllerOffsetAction(this)));
    }

    /** Moves the button offset pixels from where it stood at touch-down, along the swipe direction. */
    public final void setOffset(float offset) {
        if (startOffset != null) {
            button.setX(startOffset + offset * swipeType.direction);
        }
    }

    public enum SwipeType {
        ACCEPT(1f),
        REJECT(-1f);

        /** +1 for a swipe to the right, -1 to the left. */
        public final float direction;

        SwipeType(float direction) {
            this.direction = direction;
        }
    }

    public static final class Companion {
        /** How far (in dp) a button must be dragged to complete its swipe. */
        public static final float SWIPE_DISTANCE_DP = 120f;
    }
}
