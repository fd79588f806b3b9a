/*
 * Sets up the swipe-to-answer pair for an incoming call, with one CallButtonController per button,
 * and starts the animated arrow hints during construction. A completed reject swipe calls
 * onRejectAction directly. A completed accept swipe goes through ShowConnectingAction, which first
 * switches the screen to its connecting state and then calls onAcceptAction. In that state only
 * the reject-while-connecting button stays visible, and tapping it calls the same onRejectAction.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.util.ApngLoader;

import kotlin.jvm.internal.Intrinsics;
import k.g0.d.n_2;
import kotlin.Unit;

public final class ArrowButtonsController {
    private final ImageView acceptArrow;
    private final View arrowContainer;
    private final CallButtonController acceptController;
    private final View connectingButton;
    private final ImageView rejectArrow;
    private final CallButtonController rejectController;
    private final k.g0.c.a<Unit> onAcceptAction;
    private final k.g0.c.a<Unit> onRejectAction;

    /**
     * Accept callback handed to the accept controller; a() returns Unit, so it fits the same
     * callback type as onRejectAction.
     */
    final class ShowConnectingAction extends n_2 implements k.g0.c.a<Unit> {
        ShowConnectingAction() {
            super(0);
        }

        @Override
        public Unit a() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            // The views are switched before the callback runs, so the swipe buttons and arrows are
            // already hidden by the time onAcceptAction acts.
            ArrowButtonsController.this.applyConnectingState();
            ArrowButtonsController.this.onAcceptAction.a();
        }
    }

    public ArrowButtonsController(IncomingCallActionButton acceptButton, IncomingCallActionButton rejectButton, View rejectWhenConnectingButton, View arrowImageContainer, ImageView acceptArrowImageView, ImageView rejectArrowImageView, k.g0.c.a<Unit> onAcceptAction, k.g0.c.a<Unit> onRejectAction) {
        Intrinsics.checkNotNullParameter(acceptButton, "acceptButton");
        Intrinsics.checkNotNullParameter(rejectButton, "rejectButton");
        Intrinsics.checkNotNullParameter(rejectWhenConnectingButton, "rejectWhenConnectingButton");
        Intrinsics.checkNotNullParameter(arrowImageContainer, "arrowImageContainer");
        Intrinsics.checkNotNullParameter(acceptArrowImageView, "acceptArrowImageView");
        Intrinsics.checkNotNullParameter(rejectArrowImageView, "rejectArrowImageView");
        Intrinsics.checkNotNullParameter(onAcceptAction, "onAcceptAction");
        Intrinsics.checkNotNullParameter(onRejectAction, "onRejectAction");
        this.connectingButton = rejectWhenConnectingButton;
        this.arrowContainer = arrowImageContainer;
        this.acceptArrow = acceptArrowImageView;
        this.rejectArrow = rejectArrowImageView;
        this.onAcceptAction = onAcceptAction;
        this.onRejectAction = onRejectAction;
        // Each controller gets the other button as its opposite view, which it fades while its own
        // button is dragged, plus the shared arrow container; the ACCEPT type also adds rotation
        // to its drag animation.
        this.acceptController = new CallButtonController(CallButtonController.ButtonType.ACCEPT, acceptButton, rejectButton, arrowImageContainer, new ShowConnectingAction());
        this.rejectController = new CallButtonController(CallButtonController.ButtonType.REJECT, rejectButton, acceptButton, arrowImageContainer, onRejectAction);
        rejectWhenConnectingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ArrowButtonsController.this.onRejectAction.a();
            }
        });
        startArrowAnimations();
    }

    private final void applyConnectingState() {
        // 8 is View.GONE and 0 is View.VISIBLE, so both swipe buttons and the arrows leave the
        // layout and the connecting button appears.
        this.acceptController.getCallActionButton().setVisibility(8);
        this.rejectController.getCallActionButton().setVisibility(8);
        this.arrowContainer.setVisibility(8);
        this.connectingButton.setVisibility(0);
    }

    /**
     * The green arrow loads first and the red one only if the green one loaded. Drawables are set
     * and started only when both are non-null, so a failed load leaves both arrows as they were.
     */
    private final void startArrowAnimations() {
        ApngLoader apngLoader = ApngLoader.instance;
        Resources resources = this.acceptArrow.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "acceptArrowImageView.resources");
        f.d.c.a greenArrow = apngLoader.loadApng(resources, R.raw.call_swipe_green);
        if (greenArrow != null) {
            Resources resources2 = this.rejectArrow.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "rejectArrowImageView.resources");
            f.d.c.a redArrow = apngLoader.loadApng(resources2, R.raw.call_swipe_red);
            if (redArrow != null) {
                this.acceptArrow.setImageDrawable(greenArrow);
                greenArrow.start();
                this.rejectArrow.setImageDrawable(redArrow);
                redArrow.start();
            }
        }
    }
}
