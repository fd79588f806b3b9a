/*
 * Runs the screen of an ongoing video call. The session builds one video controller from the self
 * and peer texture views, and that controller goes to the camera, mute, hold and operate-view
 * controllers. onViewCreated wires all of this once the view binding and a session exist, then
 * starts three lifecycle-bound collectors for call errors, camera state and camera permission
 * requests. onResume sets the keep-screen-on flag and onPause clears it; onPause also passes the
 * renderers to the controller's hubble. onConfigurationChanged resizes the sub video for the new
 * orientation and has the sub-video controller lay out again.
 */
package com.linecorp.lorlevik.voip.call

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.voip.session.CallSessionStarter
import app.voip.session.LorleVikCallSession
import app.call.ui.CameraToggleController
import app.call.ui.HoldButtonController
import app.call.ui.MuteButtonController
import app.call.ui.PreviewLayoutHolder
import app.call.ui.SubVideoViewController
import app.call.ui.VideoCallFragmentBase
import app.call.ui.VideoCallOperateViewController
import com.google.android.gms.internal.measurement.w5_2
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.voip.CallSavedStateViewModel
import com.linecorp.lorlevik.voip.CallStateViewModel
import databinding.FragmentOngoingVideoCallBinding
import analytics2.AnalyticsCategory
import analytics2.AnalyticsLogger
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import app.util4.ViewBindingDelegate
import util.repeatOnStarted
import call.session.CallHoldHandler

class OngoingVideoCallFragment : VideoCallFragmentBase() {

    lateinit var sessionManager: CallSessionStarter
    lateinit var eventLogSender: AnalyticsLogger
    /**
     * Set in onViewCreated from session.createVideoController; it stays null if the binding or
     * session was missing, so onPause then skips the renderer handling.
     */
    private var sessionState: CallHoldHandler? = null

    private val voipViewModel: CallStateViewModel by activityViewModels()
    private val videoViewModel: CallSavedStateViewModel by viewModels()

    /**
     * Kept as a field because onConfigurationChanged and onCallFinished reach this controller
     * after onViewCreated has returned.
     */
    private var videoViewController: SubVideoViewController? = null
    /**
     * Kept so the permission collector can set videoRequested on the hold controller.
     */
    private var cameraController: HoldButtonController? = null

    /**
     * Callers treat a null binding from this delegate as having no view and return or skip.
     */
    private val binding = lazy { ViewBindingDelegate(this, FragmentOngoingVideoCallBinding::inflate) }

    override fun onResume() {
        super.onResume()

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Logs the video-call screen on every resume, not just the first one.
        eventLogSender.logScreenEvent(AnalyticsCategory.VIDEO_CALL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.value.inflate(layoutInflater)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Returns early when there is no inflated view to resize.
        val b = binding.value.binding ?: return
        val subBackground = b.ongoingVideoSubBackground

        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Portrait uses sub_video_width by sub_video_height, and landscape swaps the two, so the
        // sub-video box turns sideways with the screen.
        val subContainerWidthId = if (isPortrait) {
            R.dimen.sub_video_width
        } else {
            R.dimen.sub_video_height
        }
        val subContainerHeightId = if (isPortrait) {
            R.dimen.sub_video_height
        } else {
            R.dimen.sub_video_width
        }

        // Assigning the params back below makes the view lay out with the new size.
        val layoutParams = subBackground.layoutParams ?: return
        layoutParams.width = resources.getDimensionPixelSize(subContainerWidthId)
        layoutParams.height = resources.getDimensionPixelSize(subContainerHeightId)
        subBackground.layoutParams = layoutParams

        // Does nothing until onViewCreated has built the controller.
        videoViewController?.apply {
            setContainerSizes()
            updateContainerPosition()

            // Offsets are only needed when the sub video and its margins no longer fit on the screen.
            val condition = getHorizontalLayoutCondition()
            val fitsVertically =
                condition.verticalMargin * 2 + condition.height < context.resources.displayMetrics.heightPixels
            val fitsHorizontally = condition.horizontalMargin * 2 + condition.width < w5_2.v(context)
            // Each margin is 0 when its fit check passes. For example, a vertical margin of 20 and
            // a height of 300 on a 1000-pixel screen give 340 < 1000, so topMargin is 0.
            val topMargin = if (fitsVertically) 0 else w5_2.v(context)
            val bottomMargin = if (fitsHorizontally) 0 else context.resources.displayMetrics.heightPixels
            updateOperateViews(topMargin, bottomMargin)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        setTransparentSystemBars(activity)
        // Lets the system choose the orientation, so this screen can rotate.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // The flag is cleared in onPause and set again in onResume.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val b = binding.value.binding ?: return
        // Without a session nothing below is wired, and the screen stays as inflated.
        val session = sessionManager.session ?: return

        val selfTextureView = b.ongoingVideoSelfTextureView
        val peerTextureView = b.ongoingVideoPeerTextureView
        // This single controller is shared by the camera, mute, hold and operate-view controllers,
        // so they all act on the same call video.
        val sessionState = session.createVideoController(selfTextureView, peerTextureView)
        this.sessionState = sessionState

        val switchFacingButton = b.ongoingVideoSwitchFacingButton
        val rotateCameraButton = b.ongoingVideoRotateCameraButton
        // Sets the initial enabled state; the callState collector below refreshes it later.
        updateCameraButtons(switchFacingButton, rotateCameraButton, sessionState)

        b.ongoingVideoEndCallButton.setOnClickListener { session.endCall() }

        // The click lambdas capture the local controller, not the field.
        switchFacingButton.setOnClickListener { sessionState.switchCamera() }
        rotateCameraButton.setOnClickListener { sessionState.rotateCamera() }

        val videoCameraController = CameraToggleController(
            requireActivity(),
            this,
            videoViewModel,
            sessionState,
            b.ongoingVideoCameraButton,
            b.ongoingVideoCameraTextView,
            eventLogSender
        )

        val muteButtonController = MuteButtonController(
            requireContext(),
            sessionState,
            b.ongoingVideoMicMuteButton,
            b.ongoingVideoMicMuteTextView,
            eventLogSender
        )

        // Takes the mute and camera controllers plus enableCamera as a callback, so hold actions
        // can reach both of them.
        cameraController = HoldButtonController(
            requireContext(),
            sessionState,
            b.ongoingVideoHoldButton,
            muteButtonController,
            b.ongoingVideoHoldTextView,
            videoCameraController,
            eventLogSender,
            videoCameraController::enableCamera
        )

        // Each preview shows its own profile image URL, which is null when displayInfo is null.
        val myVideoViewHolder = PreviewLayoutHolder(
            selfTextureView,
            b.ongoingVideoSelfTextureViewContainer,
            b.ongoingVideoSelfStateBackground,
            voipViewModel.displayInfo?.myProfileImageUrl
        )
        val subVideoViewHolder = PreviewLayoutHolder(
            peerTextureView,
            b.ongoingVideoPeerTextureViewContainer,
            b.ongoingVideoPeerStateBackground,
            voipViewModel.displayInfo?.peerProfileImageUrl
        )
        val videoViewController = SubVideoViewController(
            requireContext(),
            viewLifecycleOwner,
            session,
            b.ongoingVideoMainBackground,
            b.ongoingVideoSubBackground,
            b.ongoingVideoSubStateImageView,
            b.ongoingVideoMainStateTextView,
            subVideoViewHolder,
            myVideoViewHolder,
            b.ongoingVideoWatermarkView,
            eventLogSender
        )
        this.videoViewController = videoViewController

        repeatOnStarted(viewLifecycleOwner) {
            // receiveAsFlow hands each channel value to a single collector, so each call error
            // finishes the screen once; the Int is taken as elapsed seconds.
            voipViewModel.callError.receiveAsFlow().collect(::onCallFinished)
        }

        // Built without keeping a reference; it gets the view lifecycle, the shared controller and
        // the sub-video controller.
        VideoCallOperateViewController(
            viewLifecycleOwner.lifecycle,
            sessionState,
            b.ongoingVideoContainerOperate,
            b.ongoingVideoOperateGroup,
            b.ongoingVideoWatermarkView,
            switchFacingButton,
            rotateCameraButton,
            videoViewController
        )

        repeatOnStarted(viewLifecycleOwner) {
            // Only the MY_CAMERA state refreshes the switch and rotate buttons; every other state
            // is dropped.
            session.callState
                .filter { it == LorleVikCallSession.CallState.MY_CAMERA }
                .collect { updateCameraButtons(switchFacingButton, rotateCameraButton, sessionState) }
        }

        repeatOnStarted(viewLifecycleOwner) {
            voipViewModel.requestCameraPermission.collect { requested ->
                if (requested) {
                    // With the camera already enabled, only the hold controller has to remember the request.
                    if (sessionState.camera.isEnabled) {
                        cameraController?.videoRequested = true
                        return@collect
                    }
                    // A false request does nothing. A true one enables the camera only when it is
                    // off.
                    videoCameraController.enableCamera()
                }
            }
        }

        if (session.needsVideoConfirm) {
            // The tag check stops a second dialog from being added if one already exists, such as
            // after the view is recreated.
            if (childFragmentManager.findFragmentByTag("VideoConfirmDialog") == null) {
                VideoConfirmDialogFragment.newInstance().show(childFragmentManager, "VideoConfirmDialog")
            }
            // Reset so the confirm dialog is offered once per session, not on each view creation.
            session.needsVideoConfirm = false
        }
    }

    override fun onPause() {
        sessionState?.run {
            hubble.apply {
                // Each renderer goes to its own call only when it is non-null.
                localRenderer?.let { e(it) }
                remoteRenderer?.let { q(it) }
            }
        }

        // Clears the flag before super.onPause, mirroring onResume, which adds it after
        // super.onResume.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
    }

    private fun onCallFinished(elapsedSeconds: Int) {
        // Hides the video states, placeholders and data holder so that only the end-call container
        // stays visible.
        videoViewController?.apply {
            dataHolder.visibility = View.GONE
            selfViewHolder.stateBackground.visibility = View.GONE
            peerViewHolder.stateBackground.visibility = View.GONE
            placeHolder.visibility = View.GONE
            localPlaceholderInCall.visibility = View.GONE
        }

        binding.value.binding?.let {
            it.ongoingVideoEndCallContainer.visibility = View.VISIBLE
            // formatElapsedTime turns 125 seconds into "02:05" and 3725 into "1:02:05".
            it.ongoingVideoEndCallDurationTextView.text = DateUtils.formatElapsedTime(elapsedSeconds.toLong())
        }
    }

    private fun updateCameraButtons(
        switchFacingButton: ImageButton,
        rotateCameraButton: ImageButton,
        videoController: CallHoldHandler
    ) {
        // Switching is allowed only when the controller reports a camera can be switched, while
        // rotation depends only on the session being open.
        switchFacingButton.isEnabled = videoController.canSwitchCamera()
        rotateCameraButton.isEnabled = videoController.isSessionOpen()
    }

    companion object {
        // Lets the content draw behind transparent system bars.
        fun setTransparentSystemBars(activity: Activity) {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // FLAG_TRANSLUCENT_STATUS is cleared so the status bar is not drawn as translucent,
            // leaving the DRAWS_SYSTEM_BAR_BACKGROUNDS flag in control of the bar backgrounds.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
