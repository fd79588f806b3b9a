/*
 * Builds the ongoing video call screen. onViewCreated takes the current call session, creates a
 * media controller bound to the self and peer texture views, and hands it to the camera,
 * microphone, hold, layout and operate controllers it constructs. Button clicks and LiveData
 * observers on the session and the shared call view model then drive those controllers and the
 * event logging. When a call duration arrives, the video views are hidden and the elapsed time is
 * shown. Configuration changes resize the small video box, and onDestroyView detaches the video
 * views from the media controller.
 */
package com.linecorp.lorlevik.voip.call;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import callsession.OaCallSession;
import app.voipcall.SessionManager;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.databinding.FragmentOngoingVideoCallBinding;
import com.linecorp.lorlevik.tracking.CallContentType;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.tracking.ViewElement;
import com.linecorp.lorlevik.util.LiveDataUtilsKt;
import com.linecorp.lorlevik.util.ViewBindingHolder;
import com.linecorp.lorlevik.voip.CallViewModel;
import com.linecorp.lorlevik.voip.CameraRequestViewModel;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.ui.call.CallMediaController;

import eventlog.EventLogSender;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Reflection;

/**
 * ビデオ通話中の画面を表示する Fragment。
 *
 * 通話終了 / カメラの切替 / カメラの回転の操作を受け付け、
 * カメラ・マイク・保留・映像表示の各コントローラを組み立てる。
 */
public final class OngoingVideoCallFragment extends HiltCallFragment {

    /**
     * Single shared helper instance; apply takes it as a parameter and forwards to it.
     */
    public static final FullscreenHelper Companion = new FullscreenHelper(null);

    /**
     * Both must be set before onViewCreated runs, because their getters return them unchecked and
     * callers dereference the result.
     */
    public SessionManager sessionManager;
    public EventLogSender eventLogSender;

    /**
     * Set in onViewCreated only once a binding and a session exist; they stay null when it returns
     * early, which is why later callbacks check callLayoutController for null.
     */
    private CallMediaController callProvider;
    private VideoCallLayoutController callLayoutController;
    private HoldButtonController holdButtonController;

    /**
     * ステータスバーの裏までレイアウトを広げ、システムバーの背景を描画させるヘルパー。
     */
    public static final class FullscreenHelper {
        private FullscreenHelper() {
        }

        public FullscreenHelper(DefaultConstructorMarker marker) {
            this();
        }

        public static final void apply(FullscreenHelper helper, Activity activity) {
            helper.applyInner(activity);
        }

        private final void applyInner(Activity activity) {
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content lay out under the status
            // bar while keeping the insets the same when the bars show or hide.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Drawing bar backgrounds, with the translucent-status flag cleared, is what lets the
            // window paint the status bar in its own status bar color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    // Activity と共有する ViewModel
    private final Lazy<CallViewModel> callViewModelLazy = FragmentViewModelLazyKt
            .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CallViewModel.class),
                    new ActivityViewModelStoreProvider(this),
                    new ActivityViewModelFactoryProvider(this));

    /**
     * Resolved on first use from the activity's store and default factory, so the fragment must be
     * attached by then; later calls return the same instance.
     */
    private CallViewModel getCallViewModel() {
        return callViewModelLazy.getValue();
    }

    /**
     * Created on first access from this fragment and the inflate function reference; onCreateView
     * inflates through it, and later code reads the binding from it.
     */
    private final Lazy<ViewBindingHolder<FragmentOngoingVideoCallBinding>> bindingHolderLazy =
            LazyKt.lazy(new Function0<ViewBindingHolder<FragmentOngoingVideoCallBinding>>() {
                @Override
                public ViewBindingHolder<FragmentOngoingVideoCallBinding> invoke() {
                    return new ViewBindingHolder<>(OngoingVideoCallFragment.this,
                            OngoingVideoCallFragment.BindingInflaterFunction.INSTANCE);
                }
            });

    /**
     * Stateless function reference to FragmentOngoingVideoCallBinding.inflate that takes one
     * LayoutInflater; the name and JVM signature strings only describe the referenced method, and
     * one shared INSTANCE is reused.
     */
    private static final class BindingInflaterFunction extends FunctionReferenceImpl
            implements Function1<LayoutInflater, FragmentOngoingVideoCallBinding> {
        static final BindingInflaterFunction INSTANCE = new BindingInflaterFunction();

        private BindingInflaterFunction() {
            super(1, FragmentOngoingVideoCallBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;)Lcom/linecorp/lorlevik/databinding/FragmentOngoingVideoCallBinding;",
                    0);
        }

        @Override
        public FragmentOngoingVideoCallBinding invoke(LayoutInflater inflater) {
            return FragmentOngoingVideoCallBinding.inflate(inflater);
        }
    }

    private ViewBindingHolder<FragmentOngoingVideoCallBinding> getBindingHolder() {
        return bindingHolderLazy.getValue();
    }

    // この Fragment 自身をオーナーとする ViewModel
    private final Lazy<CameraRequestViewModel> videoViewModelLazy = FragmentViewModelLazyKt
            .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CameraRequestViewModel.class),
                    new ViewModelStoreOwnerSupplier(new FragmentSupplier(this)),
                    null);

    /**
     * Passing a null factory producer makes the lazy use this fragment's default ViewModel
     * factory.
     */
    private CameraRequestViewModel getVideoViewModel() {
        return videoViewModelLazy.getValue();
    }

    public final EventLogSender getEventLogSender() {
        return this.eventLogSender;
    }

    public final SessionManager getSessionManager() {
        return this.sessionManager;
    }

    // 同じパッケージのオブザーバーから保留ボタンのコントローラを参照するためのアクセサ
    public static final HoldButtonController getHoldButtonController(OngoingVideoCallFragment fragment) {
        // Returns null until onViewCreated has built the hold controller, and also when it
        // returned early.
        return fragment.holdButtonController;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied before any early return, so the fullscreen flags and the unspecified orientation
        // take effect even when no binding or session is available.
        FullscreenHelper.apply(Companion, requireActivity());
        requireActivity().setRequestedOrientation(        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        FragmentOngoingVideoCallBinding b = getBindingHolder().getBinding();
        // With no binding or no current session, the method stops before it creates any controller
        // or listener, and every controller field stays null.
        if (b == null) {
            return;
        }

        // ── Session / Provider 初期化 ─────────────────────────────────────────
        OaCallSession oaCallSession = getSessionManager().getCallSession();
        if (oaCallSession == null) {
            return;
        }

        // The click listeners and observers below all use this session and the media controller
        // made here, not fresh lookups.
        CallMediaController newOaCallProvider = oaCallSession.createCallScreen(b.ongoingVideoSelfTextureView,
                b.ongoingVideoPeerTextureView);
        callProvider = newOaCallProvider;

        ImageButton switchFacingButton = b.ongoingVideoSwitchFacingButton;
        ImageButton rotateCameraButton = b.ongoingVideoRotateCameraButton;
        // Sets the initial enabled states; the camera-side observer below repeats this when the
        // value becomes MY_CAMERA.
        updateCameraButtons(switchFacingButton, rotateCameraButton, newOaCallProvider);

        b.ongoingVideoEndCallButton.setOnClickListener(v -> onEndCallClicked(oaCallSession));
        switchFacingButton.setOnClickListener(v -> onSwitchFacingClicked(newOaCallProvider));
        rotateCameraButton.setOnClickListener(v -> onRotateCameraClicked(newOaCallProvider));

        CameraPermissionController cameraPermissionController = new CameraPermissionController(
                requireContext(),
                this,
                getVideoViewModel(),
                newOaCallProvider,
                b.ongoingVideoCameraButton,
                b.ongoingVideoCameraTextView,
                getEventLogSender()
        );
        MicrophoneController microphonePermissionController = new MicrophoneController(
                requireContext(),
                newOaCallProvider,
                b.ongoingVideoMicMuteButton,
                b.ongoingVideoMicMuteTextView,
                getEventLogSender()
        );
        // The camera and microphone controllers are built first because the hold controller takes
        // both, along with an EnableCameraAction that wraps the camera controller's enableCamera.
        holdButtonController = new HoldButtonController(
                requireContext(),
                newOaCallProvider,
                b.ongoingVideoHoldButton,
                microphonePermissionController,
                b.ongoingVideoHoldTextView,
                cameraPermissionController,
                getEventLogSender(),
                new EnableCameraAction(cameraPermissionController)
        );

        // ── 自分側 / 相手側の映像表示レイアウト ────────
        OaCallDisplayInfo selfDisplayInfo = getCallViewModel().getDisplayInfo();
        // The self and peer layouts read the same display info: the self layout takes its bot icon
        // URL and the peer layout its chat icon URL, each null when the display info is missing.
        CallRenderLayout selfSingleViewLayout = new CallRenderLayout(
                b.ongoingVideoSelfTextureView,
                b.ongoingVideoSelfTextureViewContainer,
                b.ongoingVideoSelfStateBackground,
                selfDisplayInfo == null ? null : selfDisplayInfo.getBotIconUrl());
        OaCallDisplayInfo peerDisplayInfo = getCallViewModel().getDisplayInfo();
        CallRenderLayout peerMainLayout = new CallRenderLayout(
                b.ongoingVideoPeerTextureView,
                b.ongoingVideoPeerTextureViewContainer,
                b.ongoingVideoPeerStateBackground,
                peerDisplayInfo != null ? peerDisplayInfo.getChatIconUrl() : null);

        // Kept in a field because onCallFinished and onConfigurationChanged use it later; it is
        // given the view lifecycle owner, not the fragment.
        callLayoutController = new VideoCallLayoutController(
                requireContext(),
                getViewLifecycleOwner(),
                oaCallSession,
                b.ongoingVideoMainBackground,
                b.ongoingVideoSubBackground,
                b.ongoingVideoSubStateImageView,
                b.ongoingVideoMainStateTextView,
                peerMainLayout,
                selfSingleViewLayout,
                b.ongoingVideoWatermarkView,
                getEventLogSender()
        );

        // ── 通話終了時に通話時間を表示する ────────────
        LiveDataUtilsKt.observeNonNull(
                getCallViewModel().getDurationLive(),
                getViewLifecycleOwner(),
                seconds -> {
                    // Each emitted duration, in seconds, hides every video view and then shows the
                    // end-call duration.
                    onCallFinished(seconds);
                    return Unit.INSTANCE;
                });

        // Constructed for its side effects only: no field keeps it, so this fragment never calls
        // it again. It gets the view lifecycle and the layout controller.
        new VideoCallOperateViewController(
                getViewLifecycleOwner().getLifecycle(),
                newOaCallProvider,
                b.ongoingVideoContainerOperate,
                b.ongoingVideoOperateGroup,
                b.ongoingVideoWatermarkView,
                b.ongoingVideoSwitchFacingButton,
                b.ongoingVideoRotateCameraButton,
                callLayoutController
        );

        LiveDataUtilsKt.observeNonNull(oaCallSession.getCameraSideLiveData(),
                getViewLifecycleOwner(), cameraSide -> {
                    // Only MY_CAMERA refreshes the camera buttons; any other camera side leaves
                    // their enabled states unchanged.
                    if (cameraSide != OaCallSession.CameraSide.MY_CAMERA) {
                        return Unit.INSTANCE;
                    }
                    updateCameraButtons(switchFacingButton, rotateCameraButton, newOaCallProvider);
                    return Unit.INSTANCE;
                });

        // PeerVideoObserver receives each muted value along with the media and camera controllers,
        // and reads the hold controller back from this fragment.
        LiveDataUtilsKt.observeNonNull(
                getCallViewModel().getMutedLive(),
                getViewLifecycleOwner(),
                new PeerVideoObserver(newOaCallProvider, this, cameraPermissionController));


        // The dialog is shown only while the video-confirm flag is true. Clearing it right after
        // means a later onViewCreated will not show it again unless the flag is set once more.
        if (oaCallSession.getNeedsVideoConfirm()) {
            showVideoConfirmDialog();
            oaCallSession.setNeedsVideoConfirm(false);
        }
    }

    private void onCallFinished(int seconds) {
        // The layout controller is null if onViewCreated returned early; the duration is still
        // written whenever a binding exists.
        if (this.callLayoutController != null) {
            this.callLayoutController.hideAllVideoViews();
        }

        this.updateCallDuration(seconds);
    }

    /**
     * Ends the session captured in onViewCreated instead of asking the session manager again.
     */
    private void onEndCallClicked(OaCallSession oaCallSession) {
        // 引数は既定値で通話を終了する
        OaCallSession.endCall$default(oaCallSession, false, 1, null);
    }

    private void onSwitchFacingClicked(CallMediaController mediaController) {
        this.switchFacing(mediaController);
    }

    private void onRotateCameraClicked(CallMediaController mediaController) {
        this.rotateCamera(mediaController);
    }

    @Override
    public void onCallResumed() {
        super.onCallResumed();
        // Logs the video call screen each time the call resumes, after the superclass handling.
        this.getEventLogSender().logScreen(CallScreen.VIDEO_CALL);
    }

    /**
     * Detaches the video views from the media controller of the last onViewCreated. The field is
     * not cleared, so a repeat call detaches again, and nothing happens if it was never set.
     */
    private void releaseCallProvider() {
        CallMediaController provider = this.callProvider;
        if (provider != null) {
            provider.detachVideoViews();
        }
    }

    private void switchFacing(CallMediaController mediaController) {
        // Facing is read after switchCamera returns, so the log records whatever the controller
        // reports at that point.
        mediaController.switchCamera();
        this.getEventLogSender().logVideoCall(mediaController.getCameraFacing());
    }

    private void rotateCamera(CallMediaController mediaController) {
        // The rotate button cycles the display mode instead of turning the camera; the click is
        // logged as CAMERA_ROTATE_BUTTON on the VIDEO_CALL screen.
        mediaController.cycleVideoDisplayMode();
        this.getEventLogSender().logClickableSelect(CallScreen.VIDEO_CALL, CallContentType.VOIP_VIDEO, ViewElement.CAMERA_ROTATE_BUTTON);
    }

    private void updateCallDuration(int seconds) {
        FragmentOngoingVideoCallBinding binding = this.getBindingHolder().getBinding();
        if (binding != null) {
            View endCallContainer = binding.ongoingVideoEndCallContainer;
            endCallContainer.setVisibility(View.VISIBLE);
            // formatElapsedTime gives minutes and seconds and adds hours past one hour: 75 becomes
            // 01:15 and 3725 becomes 1:02:05.
            String elapsedTime = DateUtils.formatElapsedTime((long) seconds);
            binding.ongoingVideoEndCallDurationText.setText(elapsedTime);
        }
    }

    private void showVideoConfirmDialog() {
        // A fragment already present under the VideoConfirmDialog tag means the dialog is showing,
        // so no second one is added.
        if (this.b0().findFragmentByTag("VideoConfirmDialog") != null) {
            return;
        }

        VideoConfirmDialogFragment dialog = VideoConfirmDialogFragment.Companion.create();
        FragmentManager fragmentManager = this.b0();
        dialog.show(fragmentManager, "VideoConfirmDialog");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentOngoingVideoCallBinding b = getBindingHolder().getBinding();
        if (b == null) {
            return;
        }

        ImageView subBackground = b.ongoingVideoSubBackground;

        // ── サブ映像サイズを端末の向きに合わせて更新 ────────────────────────────────
        int subWidth;
        int subHeight;
        // Portrait uses the width and height resources as named; landscape swaps them, so the
        // box's width takes sub_video_height and its height takes sub_video_width.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            subWidth = R.dimen.sub_video_width;
            subHeight = R.dimen.sub_video_height;
        } else {
            subWidth = R.dimen.sub_video_height;
            subHeight = R.dimen.sub_video_width;
        }

        ViewGroup.LayoutParams layoutParams = subBackground.getLayoutParams();
        // Without layout params the size is not applied, and neither controller call below runs.
        if (layoutParams == null) {
            return;
        }

        // The variables hold dimension resource IDs, not pixels; they are turned into pixel sizes
        // here for the current density.
        layoutParams.width = this.getResources().getDimensionPixelSize(subWidth);
        layoutParams.height = this.getResources().getDimensionPixelSize(subHeight);
        subBackground.setLayoutParams(layoutParams);
        // The scale type is updated before the sub video is snapped to an edge, and both happen
        // only when the layout controller exists.
        if (this.callLayoutController != null) {
            this.callLayoutController.updateScaleType();
        }

        if (this.callLayoutController != null) {
            this.callLayoutController.snapSubVideoToEdge();
        }
    }

    @Override
    public void onDestroyView() {
        // Video views are detached from the media controller before the superclass tears down the
        // view.
        this.releaseCallProvider();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewBindingHolder<FragmentOngoingVideoCallBinding> bindingHolder = this.getBindingHolder();
        // The fragment's own layout inflater is used; the passed inflater and container are
        // ignored, so the root is not attached to the container here.
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View root = bindingHolder.inflate(layoutInflater);
        return root;
    }

    private void updateCameraButtons(View switchFacingButton, View rotateCameraButton,
                                     CallMediaController newOaCallProvider) {
        // Enabled states are recomputed from the controller on every call and never cached.
        switchFacingButton.setEnabled(newOaCallProvider.canSwitchCamera());
        rotateCameraButton.setEnabled(newOaCallProvider.isVideoEnabled());
    }

}
