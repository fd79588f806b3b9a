/*
 * Drives one swipe button of the incoming-call screen. The constructor gives the button its own
 * IncomingCallDrawer and builds a ButtonAnimator, adding rotation only for the type that accepts
 * the call. It also installs a DragToAnswerTouchListener that receives a setter routed to
 * updateDragOffset and a callback that records the button's starting X. updateDragOffset positions
 * the button relative to that start and fades the opposite button, and triggerAction runs the
 * selection callback at most once.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;

import k.g0.c.l_2;
import k.g0.d.k_2;
import kotlin.jvm.internal.Intrinsics;
import k.g0.d.n_2;
import kotlin.Unit;

public final class CallButtonController {
    public static final DensityHelper companion = new DensityHelper(null);
    /**
     * Despite its name, holds the button's X when dragging began. It stays null until
     * ResetDragDistance first runs, and updateDragOffset does nothing while it is null.
     */
    private Float dragDistance;
    /**
     * Set by the first triggerAction and never cleared, which makes the selection callback
     * one-shot.
     */
    private boolean actionTriggered;
    private final ButtonType buttonType;
    private final IncomingCallActionButton callActionButton;
    private final View oppositeButton;
    private final k.g0.c.a<Unit> onButtonSelected;
    /**
     * Equals 80 density-independent units in pixels, e.g. 160 px at density 2.0; it scales the
     * fade of the opposite button and is also handed to the touch listener.
     */
    private final float swipeThreshold;
    private final IncomingCallDrawer drawer;

    public static final class DensityHelper {
        private DensityHelper() {
        }

        public final float getDisplayDensity(Context context) {
            Intrinsics.checkNotNullParameter(context, "$this$displayDensity");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Clamping to 0.1 keeps the threshold at 8 px or more, so the f / swipeThreshold
            // division in updateDragOffset never divides by zero.
            return Math.max(resources.getDisplayMetrics().density, 0.1f);
        }

        public DensityHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class DragDistanceSetter extends k_2 implements l_2 {
        DragDistanceSetter(CallButtonController callButtonController) {
            super(1, callButtonController, CallButtonController.class, "setDragDistance", "setDragDistance(F)V", 0);
        }

        @Override
        public Object n(Object obj) {
            setDragDistance(((Number) obj).floatValue());
            return Unit.INSTANCE;
        }

        /**
         * Forwards the value to updateDragOffset on the bound controller; n unwraps the boxed
         * Number first.
         */
        public final void setDragDistance(float f) {
            ((CallButtonController) U).updateDragOffset(f);
        }
    }

    final class ResetDragDistance extends n_2 implements k.g0.c.a<Unit> {
        ResetDragDistance() {
            super(0);
        }

        @Override
        public Unit a() {
            resetDragDistance();
            return Unit.INSTANCE;
        }

        /**
         * Records the X only when none is stored yet, so later calls keep the position captured
         * first.
         */
        public final void resetDragDistance() {
            if (CallButtonController.this.dragDistance == null) {
                CallButtonController.this.dragDistance = Float.valueOf(CallButtonController.this.getCallActionButton().getX());
            }
        }
    }

    public CallButtonController(ButtonType buttonType, IncomingCallActionButton incomingCallActionButton, View oppositeActionButton, View dragInstructionImageView, k.g0.c.a<Unit> onButtonSelectedAction) {
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        Intrinsics.checkNotNullParameter(incomingCallActionButton, "callActionButton");
        Intrinsics.checkNotNullParameter(oppositeActionButton, "oppositeActionButton");
        Intrinsics.checkNotNullParameter(dragInstructionImageView, "dragInstructionImageView");
        Intrinsics.checkNotNullParameter(onButtonSelectedAction, "onButtonSelectedAction");
        this.buttonType = buttonType;
        this.callActionButton = incomingCallActionButton;
        this.oppositeButton = oppositeActionButton;
        this.onButtonSelected = onButtonSelectedAction;
        DensityHelper densityHelper = companion;
        Context context = incomingCallActionButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "callActionButton.context");
        this.swipeThreshold = densityHelper.getDisplayDensity(context) * 80.0f;
        this.drawer = new IncomingCallDrawer();
        this.callActionButton.setDrawer(this.drawer);
        ButtonAnimator buttonAnimator = new ButtonAnimator(this, buttonType.isAcceptsCall());
        ResetDragDistance resetDragDistance = new ResetDragDistance();
        Context context2 = this.callActionButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "callActionButton.context");
        ViewParent parent = this.callActionButton.getParent();
        this.callActionButton.setOnTouchListener(new DragToAnswerTouchListener(context2, buttonAnimator, dragInstructionImageView, this.swipeThreshold, this.buttonType, this.oppositeButton, (View) (parent instanceof View ? parent : null), new DragDistanceSetter(this), resetDragDistance));
    }

    public final IncomingCallActionButton getCallActionButton() {
        return this.callActionButton;
    }

    public final IncomingCallDrawer getDrawer() {
        return this.drawer;
    }

    /**
     * The callback runs before the flag is set, so a callback that throws leaves the action able
     * to fire again.
     */
    public final void triggerAction() {
        if (!this.actionTriggered) {
            this.onButtonSelected.a();
            this.actionTriggered = true;
        }
    }

    /**
     * Zero and negative offsets are ignored. The new X is start + direction * f, so REJECT with
     * start 300 and f 40 lands at 260. The opposite button's alpha follows FadeInterpolator: with
     * a threshold of 160, f 64 gives fraction 0.4 and alpha 0.5, and f of 128 or more hides it.
     */
    public final void updateDragOffset(float f) {
        Float start;
        if (f > 0 && (start = this.dragDistance) != null) {
            float startX = start.floatValue();
            this.callActionButton.setX(startX + (this.buttonType.getDirection() * f));
            this.oppositeButton.setAlpha(FadeInterpolator.interpolate(f / this.swipeThreshold));
        }
    }

    /**
     * direction is the sign applied to the drag offset, so ACCEPT increases X and REJECT decreases
     * it; acceptsCall decides whether ButtonAnimator adds rotation.
     */
    public enum ButtonType {
        ACCEPT(1, true),
        REJECT(-1, false);

        private final int direction;
        private final boolean acceptsCall;

        ButtonType(int direction, boolean acceptsCall) {
            this.direction = direction;
            this.acceptsCall = acceptsCall;
        }

        public final int getDirection() {
            return this.direction;
        }

        public final boolean isAcceptsCall() {
            return this.acceptsCall;
        }
    }
}
