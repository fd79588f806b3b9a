/*
 * Shows an active call as a floating overlay window and keeps it in step with the call session.
 * The constructor binds the container's self and peer texture views to a media controller from the
 * session and adds the container to the WindowManager. It hands the same LayoutParams object to a
 * PipDragController, which moves the window by changing that object. LiveData observers on camera
 * side and video-opened state re-run one visibility routine for the paused-video containers, and
 * clicks and screen views go to analytics. The controller observes the service lifecycle, and
 * ON_DESTROY or an explicit release removes the window and detaches the video views.
 */
package com.linecorp.lorlevik.voip.pip;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.OnLifecycleEvent;

import analytics.AnalyticsEventLogSender;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.linecorp.andromeda.video.view.AndromedaTextureView;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.tracking.CallContentType;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.tracking.PipViewType;
import com.linecorp.lorlevik.util.LiveDataUtilsKt;
import com.linecorp.lorlevik.util.ScreenMetrics;
import com.linecorp.lorlevik.voip.PipViewIds;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.ui.call.CallMediaController;
import com.linecorp.lorlevik.voip.ui.call.CallModel;
import com.linecorp.lorlevik.voip.ui.call.VideoInformation;

import kotlin.Unit;

import n4.h_2;

import app.voipcall.CallSession2;

/**
 * Owns the lifecycle and UI behavior of the always-on-top call pip container.
 */
public final class PipCallViewController implements LifecycleObserver {

    /**
     * Holds the setPosition helper used when the first window layout is built.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps, and
     * older releases use TYPE_PHONE.
     */
    private static final int windowType = (Build.VERSION.SDK_INT >= 26)
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE;

    /**
     * The service supplies the WindowManager and the screen width, and scopes the Glide requests.
     * The controller and both LiveData observers register against its lifecycle.
     */
    private final LifecycleService lifecycleOwner;
    private final AnalyticsEventLogSender analyticsEventLogSender;
    private final WindowManager windowManager;
    /**
     * Added as the overlay window itself. Every child view is looked up inside it, and its own
     * LayoutParams set the window size.
     */
    private final View pipContainer;
    /**
     * Created from the session with the two texture views, and its views are detached in
     * onDestroy.
     */
    private final CallMediaController videoController;
    /**
     * Self and peer containers whose visibility follows the paused state. Either is null when its
     * id is not found in the container, and visibility updates then skip it.
     */
    private final View selfVideoView;
    private final View peerVideoView;

    public PipCallViewController(
            LifecycleService lifecycleService,
            View pipContainer,
            PipViewIds selfVideoViewIds,
            PipViewIds peerVideoViewIds,
            CallSession2 activeSession,
            OaCallDisplayInfo displayInfo,
            AnalyticsEventLogSender analyticsEventLogSender) {
        this.lifecycleOwner = lifecycleService;
        this.pipContainer = pipContainer;
        this.analyticsEventLogSender = analyticsEventLogSender;
        // Both ids must resolve to AndromedaTextureView instances inside the container, or the
        // casts throw ClassCastException before the window is added.
        CallMediaController mediaController = activeSession.createCallScreen(
                (AndromedaTextureView) pipContainer.findViewById(selfVideoViewIds.getTextureViewId()),
                (AndromedaTextureView) pipContainer.findViewById(peerVideoViewIds.getTextureViewId()));
        this.videoController = mediaController;
        Object systemService = lifecycleService.getSystemService(WindowManager.class);
        this.windowManager = (WindowManager) systemService;
        this.selfVideoView = pipContainer.findViewById(selfVideoViewIds.getVideoContainerId());
        this.peerVideoView = pipContainer.findViewById(peerVideoViewIds.getVideoContainerId());
        // Registering here means the service's ON_DESTROY reaches onDestroy and removes the
        // window.
        lifecycleService.getLifecycle().addObserver(this);
        // The same LayoutParams instance is added with the view and passed to PipDragController
        // below. Drags change its x and y in place, so it must not be replaced.
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        windowManager.addView(pipContainer, layoutParams);
        // Logs a screen view for the call state at the moment the overlay appears.
        applyActiveSession(activeSession.createUiState());
        pipContainer.setOnClickListener(view -> onContainerClicked(this, activeSession, view));
        // Not kept in a field, the drag controller stays reachable through the touch listener it
        // installs on the container, which onDestroy clears.
        new PipDragController(
                pipContainer,
                windowManager,
                displayInfo,
                layoutParams,
                activeSession,
                analyticsEventLogSender);
        // A null chat icon URL becomes an empty string before loading. The profile image and the
        // peer thumbnail both use the chat icon, and the self thumbnail uses the bot icon.
        loadProfileImage(displayInfo.getChatIconUrl() != null ? displayInfo.getChatIconUrl() : "");
        ImageView imageView = (ImageView) pipContainer.findViewById(selfVideoViewIds.getThumbnailViewId());
        if (imageView != null) {
            loadThumbnail(imageView, displayInfo.getBotIconUrl() != null ? displayInfo.getBotIconUrl() : "");
        }
        ImageView imageView2 = (ImageView) pipContainer.findViewById(peerVideoViewIds.getThumbnailViewId());
        if (imageView2 != null) {
            loadThumbnail(imageView2, displayInfo.getChatIconUrl() != null ? displayInfo.getChatIconUrl() : "");
        }
        // Both observers run the same refresh. A change in either camera side or video-opened
        // state recomputes both containers from a fresh UI state, not from the emitted value.
        LiveDataUtilsKt.observeNonNull(activeSession.getCameraSideLiveData(), lifecycleService, cameraSide -> {
            refreshVideoVisibility(PipCallViewController.this, activeSession);
            return Unit.INSTANCE;
        });
        LiveDataUtilsKt.observeNonNull(activeSession.getVideoOpenedLiveData(), lifecycleService, isVideoOpened -> {
            refreshVideoVisibility(PipCallViewController.this, activeSession);
            return Unit.INSTANCE;
        });
        // Applies the current state at once instead of waiting for an observer callback.
        updateVideoVisibility(activeSession);
        // Clipping to the outline keeps video content inside each container's outline shape, and a
        // container missing from the layout is skipped.
        View videoContainer = pipContainer.findViewById(R.id.pip_video_container);
        if (videoContainer != null) {
            videoContainer.setClipToOutline(true);
        }
        View videoSubContainer = pipContainer.findViewById(R.id.pip_video_sub_container);
        if (videoSubContainer != null) {
            videoSubContainer.setClipToOutline(true);
        }
    }

    /**
     * Logs a select-content event built from a fresh UI state each time the container is clicked.
     */
    private static final void onContainerClicked(PipCallViewController controller, CallSession2 activeSession, View view) {
        controller.sendTrackingEvent(activeSession.createUiState());
    }

    /**
     * Called by both LiveData observers and forwards to updateVideoVisibility.
     */
    public static final void refreshVideoVisibility(PipCallViewController controller, CallSession2 activeSession) {
        controller.updateVideoVisibility(activeSession);
    }

    /**
     * The window size comes from the container's own LayoutParams, which must already be set, or
     * getLayoutParams returns null and this throws. x is then set to the full screen width and y
     * keeps its value, 0 on fresh params. On a 1080-pixel-wide screen, for example, the window
     * starts at x 1080, y 0.
     */
    private final WindowManager.LayoutParams createLayoutParams() {
        // 16777224 = FLAG_HARDWARE_ACCELERATED | FLAG_NOT_FOCUSABLE, -3 = PixelFormat.TRANSLUCENT
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(pipContainer.getLayoutParams().width, pipContainer.getLayoutParams().height, windowType, 16777224, -3);
        // Gravity.TOP | Gravity.START
        layoutParams.gravity = 8388659;
        Companion.setPosition(
                layoutParams,
                ScreenMetrics.INSTANCE.getScreenWidth(lifecycleOwner),
                layoutParams.y);
        return layoutParams;
    }

    /**
     * Screen, content type and pip type all come from one CallModel snapshot, so a single event
     * describes one moment.
     */
    private final void sendTrackingEvent(CallModel callModel) {
        CallScreen callScreen = CallScreen.Companion.fromCallModel(callModel);
        CallContentType contentType = CallContentType.Companion.fromCallModel(callModel);
        PipViewType pipViewType = PipViewType.Companion.fromCallModel(callModel);
        analyticsEventLogSender.logSelectContent(callScreen, contentType, pipViewType);
    }

    /**
     * Only logs the screen view derived from the model and changes nothing in the UI.
     */
    private final void applyActiveSession(CallModel callModel) {
        CallScreen callScreen = CallScreen.Companion.fromCallModel(callModel);
        analyticsEventLogSender.logScreen(callScreen);
    }

    /**
     * Returns early when the layout has no profile image view. Otherwise it clips the view to its
     * outline and builds the same request as loadThumbnail with one more option applied before
     * into.
     */
    private final void loadProfileImage(String str) {
        ImageView imageView = (ImageView) pipContainer.findViewById(R.id.pip_voice_profile_image_view);
        if (imageView == null) {
            return;
        }
        imageView.setClipToOutline(true);
        RequestBuilder<Drawable> builder = Glide.with(lifecycleOwner).load(str).Z(R.drawable.call_user_thumbnail);
        builder.a(new h_2().d()).into(imageView);
    }

    /**
     * Reads a fresh UI state, and with no video information both containers keep their current
     * visibility. 0 is VISIBLE and 8 is GONE, so a container shows only while its side's video is
     * paused: peer paused and self not paused leaves the peer container visible and the self one
     * gone.
     */
    private final void updateVideoVisibility(CallSession2 activeSession) {
        VideoInformation videoInformation = activeSession.createUiState().getCurrentVideoInformation();
        if (videoInformation == null) {
            return;
        }
        View selfView = this.selfVideoView;
        if (selfView != null) {
            selfView.setVisibility(videoInformation.isPausedState() ? 0 : 8);
        }
        View peerView = this.peerVideoView;
        if (peerView != null) {
            peerView.setVisibility(videoInformation.isPeerVideoPausedState() ? 0 : 8);
        }
    }

    /**
     * Used for both thumbnails and, unlike loadProfileImage, applies no clipping or extra option.
     */
    private final void loadThumbnail(ImageView imageView, String str) {
        RequestBuilder<Drawable> builder = Glide.with(lifecycleOwner).load(str).Z(R.drawable.call_user_thumbnail);
        builder.into(imageView);
    }

    /**
     * Runs the teardown now and then unregisters, so a later ON_DESTROY does not invoke onDestroy
     * again.
     */
    public final void release() {
        onDestroy();
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    /**
     * Reached through the lifecycle on ON_DESTROY and directly from release.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // A bad token, invalid display or an already removed view during removal is ignored, so
        // the touch listener and video views are still released; other exceptions propagate.
        try {
            windowManager.removeView(pipContainer);
        } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException | IllegalArgumentException ignored) {
        }
        // Drops the drag handler that PipDragController installed as the container's touch
        // listener.
        pipContainer.setOnTouchListener(null);
        videoController.detachVideoViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(sm.g_2 marker) {
            this();
        }

        /**
         * Writes both coordinates of the given params in place, and only createLayoutParams calls
         * it.
         */
        private final void setPosition(WindowManager.LayoutParams layoutParams, int x, int y) {
            layoutParams.x = x;
            layoutParams.y = y;
        }
    }
}
