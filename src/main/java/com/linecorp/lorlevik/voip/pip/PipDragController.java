/*
 * Makes the overlay window draggable. The constructor installs a ViewDragEventHandler on the
 * container with callbacks that read the window position, move the window, open the call activity,
 * log a swipe event and start a side-edge snap animation. Every move, from a drag or from snap
 * animation frames, goes through updateWindowPosition. That method edits the LayoutParams shared
 * with PipCallViewController and pushes them with updateViewLayout. Screen size is read once here
 * and bounds every move.
 */
package com.linecorp.lorlevik.voip.pip;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import analytics.AnalyticsEventLogSender;

import com.linecorp.lorlevik.tracking.CallContentType;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.tracking.PipViewType;
import com.linecorp.lorlevik.util.ScreenMetrics;
import com.linecorp.lorlevik.voip.SnapAnimator;
import com.linecorp.lorlevik.voip.ViewDragEventHandler;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;
import com.linecorp.lorlevik.voip.ui.call.CallModel;

import kotlin.Unit;

import app.voipcall.CallSession2;

public final class PipDragController {
    private final OaCallDisplayInfo displayInfo;
    private final View pipContainer;
    private final AnalyticsEventLogSender analyticsEventLogSender;
    /**
     * The same instance the window was added with, so its x and y are the window's current
     * position and are changed in place.
     */
    private final WindowManager.LayoutParams windowParams;
    private final Context context;
    private final CallSession2 activeSession;
    private final WindowManager windowManager;
    /**
     * Captured once at construction and used as the clamp bounds in updateWindowPosition.
     */
    private final int screenWidth;
    private final int screenHeight;

    public PipDragController(
            View pipContainer,
            WindowManager windowManager,
            OaCallDisplayInfo displayInfo,
            WindowManager.LayoutParams windowParams,
            CallSession2 activeSession,
            AnalyticsEventLogSender analyticsEventLogSender) {
        this.pipContainer = pipContainer;
        this.windowManager = windowManager;
        this.displayInfo = displayInfo;
        this.windowParams = windowParams;
        this.activeSession = activeSession;
        this.analyticsEventLogSender = analyticsEventLogSender;
        Context context = pipContainer.getContext();
        this.context = context;
        ScreenMetrics screenMetrics = ScreenMetrics.INSTANCE;
        this.screenWidth = screenMetrics.getScreenWidth(context);
        this.screenHeight = screenMetrics.getScreenHeight(context);
        Context handlerContext = pipContainer.getContext();
        // The handler becomes the container's touch listener, which PipCallViewController clears
        // in onDestroy. The lambdas cast the boxed coordinates to int before moving the window.
        pipContainer.setOnTouchListener(new ViewDragEventHandler(handlerContext,
                () -> PipDragController.provideCurrentWindowPosition2(this),
                () -> {
                    PipDragController.startCallActivityFor(this);
                    return Unit.INSTANCE;
                },
                (x, y) -> {
                    PipDragController.updateWindowPosition2(
                            this, ((Number) x).intValue(), ((Number) y).intValue());
                    return Unit.INSTANCE;
                },
                () -> {
                    PipDragController.sendDragAnalyticsEvent(this);
                    return Unit.INSTANCE;
                },
                () -> PipDragController.startSideEdgeAnimationFor(this)));
    }

    /**
     * Static forwarders used by the lambdas handed to the handler.
     */
    public static final ViewDragEventHandler.ViewLayoutModel provideCurrentWindowPosition2(PipDragController pipDragController) {
        return pipDragController.provideCurrentWindowPosition();
    }

    public static final void sendDragAnalyticsEvent(PipDragController pipDragController) {
        pipDragController.sendPipViewDragAnalyticsEvent();
    }

    public static final Animator startSideEdgeAnimationFor(PipDragController pipDragController) {
        return pipDragController.startAnimationIfNeeded();
    }

    public static final void startCallActivityFor(PipDragController pipDragController) {
        pipDragController.startCallActivity();
    }

    public static final void updateWindowPosition2(PipDragController pipDragController, int x, int y) {
        pipDragController.updateWindowPosition(x, y);
    }

    /**
     * Position comes from the shared params rather than the view's on-screen location, so it
     * reflects the last coordinates written here. Size is the container's current width and
     * height.
     */
    private final ViewDragEventHandler.ViewLayoutModel provideCurrentWindowPosition() {
        return new ViewDragEventHandler.ViewLayoutModel(windowParams.x, windowParams.y, pipContainer.getWidth(), pipContainer.getHeight());
    }

    /**
     * All three tracking values come from one UI state snapshot.
     */
    private final void sendPipViewDragAnalyticsEvent() {
        CallModel callModel = activeSession.createUiState();
        analyticsEventLogSender.logSwipeContent(CallScreen.Companion.fromCallModel(callModel), CallContentType.Companion.fromCallModel(callModel), PipViewType.Companion.fromCallModel(callModel));
    }

    /**
     * animateSnap may return null, and then nothing starts and null goes back to the handler.
     * Otherwise the animator starts and each frame moves the window through updateWindowPosition,
     * so the same clamps and attach check apply.
     */
    private final Animator startAnimationIfNeeded() {
        ValueAnimator snapAnimator = SnapAnimator.INSTANCE.animateSnap(SnapAnimator.SnapType.SIDE_EDGE, context, provideCurrentWindowPosition(), (x, y) -> {
            PipDragController.updateWindowPosition2(this, ((Number) x).intValue(), ((Number) y).intValue());
            return Unit.INSTANCE;
        });
        if (snapAnimator != null) {
            snapAnimator.start();
        }
        return snapAnimator;
    }

    /**
     * Opens the call screen for the same display info the overlay was built from, using the
     * container's context.
     */
    private final void startCallActivity() {
        Intent intent = CallActivity.Companion.newIntent(context, displayInfo);
        context.startActivity(intent);
    }

    /**
     * Moves are ignored once the container is detached, so drags or animation frames arriving
     * after removal change nothing.
     */
    private final void updateWindowPosition(int x, int y) {
        if (!pipContainer.isAttachedToWindow()) {
            return;
        }
        // Keeps the window from running past the right and bottom screen edges.
        windowParams.x = kotlin.ranges.RangesKt.coerceAtMost(x, (screenWidth - pipContainer.getWidth()));
        windowParams.y = kotlin.ranges.RangesKt.coerceAtMost(y, (screenHeight - pipContainer.getHeight()));
        // A bad token or invalid display during the update is swallowed, and the params keep the
        // new coordinates.
        try {
            windowManager.updateViewLayout(pipContainer, windowParams);
        } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException ignored) {
        }
    }
}
