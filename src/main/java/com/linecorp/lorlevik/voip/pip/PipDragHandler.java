/*
 * Makes a floating picture-in-picture call window draggable, snappable and tappable by giving a
 * DraggableTouchListener five callbacks into this handler. The constructor does all the wiring: it
 * reads the screen size once, wraps five private methods in local callback classes, and installs
 * the listener on the container. Through these callbacks the listener can read the window
 * position, move the window, send a swipe analytics event, start a side-edge snap animation, and
 * open the full call screen. The shared state is windowParams: moveWindow writes x and y into it
 * in place, and currentWindowPosition reads them back.
 */
package com.linecorp.lorlevik.voip.pip;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.linecorp.lorlevik.tracking.AnalyticsLogger;
import com.linecorp.lorlevik.tracking.CallContentType;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.tracking.PipViewType;
import com.linecorp.lorlevik.util.ScreenSizes;
import com.linecorp.lorlevik.voip.DraggableTouchListener;
import com.linecorp.lorlevik.voip.SnapAnimator;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.session.OaCallSession;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;
import com.linecorp.lorlevik.voip.ui.call.OaCallModel;

import k.g0.c.p_2;
import k.g0.d.k_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PipDragHandler {
	private final OaCallDisplayInfo displayInfo;
	private final OaCallSession activeSession;
	private final AnalyticsLogger analyticsEventLogSender;
	private final Context context;
	private final View pipContainer;
	private final int screenHeight;
	private final int screenWidth;
	private final WindowManager windowManager;
	/**
	 * The same LayoutParams object passed to updateViewLayout; its x and y are the window's
	 * position and are changed in place rather than copied.
	 */
	private final WindowManager.LayoutParams windowParams;

	public PipDragHandler(View pipContainer, WindowManager windowManager, OaCallDisplayInfo displayInfo, WindowManager.LayoutParams windowParams, OaCallSession activeSession, AnalyticsLogger analyticsEventLogSender) {
		// Each argument is checked for null up front, so a missing dependency fails here and not
		// later during a touch.
		Intrinsics.checkNotNullParameter(pipContainer, "pipContainer");
		Intrinsics.checkNotNullParameter(windowManager, "windowManager");
		Intrinsics.checkNotNullParameter(displayInfo, "displayInfo");
		Intrinsics.checkNotNullParameter(windowParams, "windowParams");
		Intrinsics.checkNotNullParameter(activeSession, "activeSession");
		Intrinsics.checkNotNullParameter(analyticsEventLogSender, "analyticsEventLogSender");
		this.pipContainer = pipContainer;
		this.windowManager = windowManager;
		this.displayInfo = displayInfo;
		this.windowParams = windowParams;
		this.activeSession = activeSession;
		this.analyticsEventLogSender = analyticsEventLogSender;
		Context containerContext = pipContainer.getContext();
		Intrinsics.checkNotNullExpressionValue(containerContext, "pipContainer.context");
		this.context = containerContext;
		ScreenSizes screenSizes = ScreenSizes.instance;
		// Width and height are read once and kept in final fields, so moveWindow clamps against
		// the size at construction, not the current one.
		this.screenWidth = screenSizes.getScreenWidth(this.context);
		this.screenHeight = screenSizes.getScreenHeight(this.context);
		Context listenerContext = pipContainer.getContext();
		Intrinsics.checkNotNullExpressionValue(listenerContext, "pipContainer.context");
		// Gives the listener the current window x and y plus the container's measured size, by
		// forwarding to the handler passed in.
		final class WindowPositionProvider extends k_2 implements k.g0.c.a<DraggableTouchListener.ViewLayoutModel> {
			WindowPositionProvider(PipDragHandler handler) {
				super(0, handler, PipDragHandler.class, "provideCurrentWindowPosition",
						"provideCurrentWindowPosition()Lcom/linecorp/lorlevik/voip/ViewDragEventHandler$ViewLayoutModel;",
						0);
			}

			@Override
			public final DraggableTouchListener.ViewLayoutModel a() {
				return PipDragHandler.getWindowPosition((PipDragHandler) U);
			}
		}
		WindowPositionProvider positionProvider = new WindowPositionProvider(this);
		// Wraps startCallActivity as a no-argument callback that returns Unit.
		final class CallActivityStarter extends k_2 implements k.g0.c.a {
			CallActivityStarter(PipDragHandler handler) {
				super(0, handler, PipDragHandler.class, "startCallActivity", "startCallActivity()V", 0);
			}

			@Override
			public Object a() {
				startCallActivity();
				return Unit.INSTANCE;
			}

			public final void startCallActivity() {
				PipDragHandler.startCallActivityStatic((PipDragHandler) U);
			}
		}
		CallActivityStarter activityStarter = new CallActivityStarter(this);
		// A two-argument callback: it unboxes both Number arguments to ints and routes them to
		// moveWindow.
		final class WindowPositionUpdater extends k_2 implements p_2 {
			WindowPositionUpdater(PipDragHandler handler) {
				super(2, handler, PipDragHandler.class, "updateWindowPosition", "updateWindowPosition(II)V", 0);
			}

			@Override
			public Object j(Object obj, Object obj2) {
				updateWindowPosition(((Number) obj).intValue(), ((Number) obj2).intValue());
				return Unit.INSTANCE;
			}

			public final void updateWindowPosition(int newX, int newY) {
				PipDragHandler.moveWindowOf((PipDragHandler) U, newX, newY);
			}
		}
		WindowPositionUpdater positionUpdater = new WindowPositionUpdater(this);
		// Lets the listener report a drag without seeing the session or the analytics logger.
		final class DragAnalyticsSender extends k_2 implements k.g0.c.a {
			DragAnalyticsSender(PipDragHandler handler) {
				super(0, handler, PipDragHandler.class, "sendPipViewDragAnalyticsEvent", "sendPipViewDragAnalyticsEvent()V", 0);
			}

			@Override
			public Object a() {
				sendDragAnalytics();
				return Unit.INSTANCE;
			}

			public final void sendDragAnalytics() {
				PipDragHandler.sendDragAnalytics((PipDragHandler) U);
			}
		}
		DragAnalyticsSender dragAnalyticsSender = new DragAnalyticsSender(this);
		// Returns whatever startAnimationIfNeeded produced, which can be null when no snap
		// animation was created.
		final class SnapAnimationStarter extends k_2 implements k.g0.c.a<Animator> {
			SnapAnimationStarter(PipDragHandler handler) {
				super(0, handler, PipDragHandler.class, "startAnimationIfNeeded", "startAnimationIfNeeded()Landroid/animation/Animator;",
						0);
			}

			@Override
			public final Animator a() {
				return PipDragHandler.startAnimation((PipDragHandler) U);
			}
		}
		// setOnTouchListener keeps a single listener, so this replaces any touch listener already
		// set on the container.
		pipContainer.setOnTouchListener(new DraggableTouchListener(listenerContext, positionProvider, activityStarter, positionUpdater, dragAnalyticsSender, new SnapAnimationStarter(this)));
	}

	/**
	 * These public static bridges give the local callback classes a way into the handler's private
	 * methods.
	 */
	public static final DraggableTouchListener.ViewLayoutModel getWindowPosition(PipDragHandler handler) {
		return handler.currentWindowPosition();
	}

	public static final void sendDragAnalytics(PipDragHandler handler) {
		handler.sendDragAnalyticsEvent();
	}

	public static final Animator startAnimation(PipDragHandler handler) {
		return handler.startAnimationIfNeeded();
	}

	public static final void startCallActivityStatic(PipDragHandler handler) {
		handler.startCallActivity();
	}

	public static final void moveWindowOf(PipDragHandler handler, int newX, int newY) {
		handler.moveWindow(newX, newY);
	}

	private final DraggableTouchListener.ViewLayoutModel currentWindowPosition() {
		WindowManager.LayoutParams layoutParams = this.windowParams;
		// Width and height are the container's measured size, which is 0 before the view has been
		// laid out.
		return new DraggableTouchListener.ViewLayoutModel(layoutParams.x, layoutParams.y, this.pipContainer.getWidth(), this.pipContainer.getHeight());
	}

	private final void sendDragAnalyticsEvent() {
		// One snapshot of the call UI state is the source of all three analytics dimensions, so
		// they stay consistent with each other.
		OaCallModel createCallUiState = this.activeSession.createCallUiState();
		this.analyticsEventLogSender.logSwipeContent(CallScreen.factory.screenOf(createCallUiState), CallContentType.Companion.contentTypeOf(createCallUiState), PipViewType.Companion.pipViewTypeOf(createCallUiState));
	}

	// Snaps the window to the nearest side edge; returns the running animator, if any.
	private final Animator startAnimationIfNeeded() {
		DraggableTouchListener.ViewLayoutModel currentWindowPosition = currentWindowPosition();
		final class SnapPositionUpdater extends k_2 implements p_2 {
			SnapPositionUpdater(PipDragHandler handler) {
				super(2, handler, PipDragHandler.class, "updateWindowPosition", "updateWindowPosition(II)V", 0);
			}

			@Override
			public Object j(Object obj, Object obj2) {
				updateWindowPosition(((Number) obj).intValue(), ((Number) obj2).intValue());
				return Unit.INSTANCE;
			}

			public final void updateWindowPosition(int newX, int newY) {
				PipDragHandler.moveWindowOf((PipDragHandler) U, newX, newY);
			}
		}
		// The updater passed to the animator routes through moveWindow, so any position it sets is
		// clamped and skipped once the view is detached.
		ValueAnimator animator = SnapAnimator.SnapType.createAnimator(SnapAnimator.SnapType.SIDE_EDGE, this.context, currentWindowPosition, new SnapPositionUpdater(this));
		// createAnimator may return null; in that case nothing is started and the caller receives
		// null.
		if (animator != null) {
			animator.start();
		}
		return animator;
	}

	private final void startCallActivity() {
		Context context = this.context;
		// The intent is built from the display info held since construction, so it targets the
		// call this window was created for.
		context.startActivity(CallActivity.Companion.createIntent(context, this.displayInfo));
	}

	// Keeps the window inside the screen bounds.
	private final void moveWindow(int newX, int newY) {
		// updateViewLayout needs the view to be attached to the window manager, so a detached
		// container is left alone.
		if (this.pipContainer.isAttachedToWindow()) {
			WindowManager.LayoutParams layoutParams = this.windowParams;
			// The bound is the screen width minus the container width; for example, 1080 − 300
			// gives 780, the rightmost x at which the window is still fully visible.
			layoutParams.x = k.j0.d.f(newX, this.screenWidth - this.pipContainer.getWidth());
			WindowManager.LayoutParams layoutParams2 = this.windowParams;
			layoutParams2.y = k.j0.d.f(newY, this.screenHeight - this.pipContainer.getHeight());
			// x and y are already written to windowParams before this call, so a swallowed failure
			// leaves the params ahead of the window actually shown.
			try {
				this.windowManager.updateViewLayout(this.pipContainer, this.windowParams);
			} catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException unused) {
			}
		}
	}
}
