package com.linecorp.lorlevik.voip.call

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.linecorp.lorlevik.voip.ui.call.CallMediaController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Controls visibility and auto-hide behavior of the video call operate (control buttons) views.
 *
 * Behavior:
 * - On lifecycle start, [onStart] immediately shows the operate views and schedules
 *   auto-hide after 2 seconds via a lifecycle-aware coroutine.
 * - Tapping anywhere on [videoViewContainer] shows the operate views and restarts the auto-hide
 *   timer, unless the tap lands on the sub video view of [videoCallRenderViewController].
 * - The pending auto-hide is cancelled when the lifecycle reaches [Lifecycle.Event.ON_DESTROY].
 */
internal class VideoCallOperateViewController(
        lifecycle: Lifecycle,
        private val oaCallProvider: CallMediaController,
        videoViewContainer: View,
        private val videoOperateViews: View,
        private val waterMarkView: View,
        private val switchFacingButton: View,
        private val rotateVideoButton: View,
        private val videoCallRenderViewController: VideoCallLayoutController,
) : LifecycleObserver {

    /**
     * This scope is cancelled when the lifecycle is destroyed, so a pending hide never runs on a
     * dead view hierarchy.
     */
    private val lifecycleScope = lifecycle.coroutineScope

    private var autoHideJob: Job? = null

    init {
        // Observers added after ON_START still get a catch-up ON_START, so the controls show even
        // when this is built late.
        lifecycle.addObserver(this)
        videoViewContainer.setOnTouchListener(::onVideoTouch)
    }

    /**
     * Handles a touch event on the video container.
     *
     * If the tap is NOT on the sub video view, the operate views are immediately shown and the
     * auto-hide timer is restarted.
     *
     * Always returns false — never consumes the event, so child views can still receive it.
     */
    private fun onVideoTouch(v: View, event: MotionEvent): Boolean {
        // Ignore touches that land on the sub video view
        if (!videoCallRenderViewController.isPointInSubView(event.x.toInt(), event.y.toInt())) {
            showViewsAndScheduleAutoHide()
        }
        return false
    }

    private fun applyVisibility(isVisible: Boolean) {
        videoOperateViews.isVisible = isVisible
        // The watermark is visible exactly when the controls are hidden.
        waterMarkView.isVisible = !isVisible
        // Enabled states are read again on every show and hide, so they follow the call's current
        // state.
        switchFacingButton.isEnabled = oaCallProvider.canSwitchCamera()
        rotateVideoButton.isEnabled = oaCallProvider.isVideoEnabled()
        videoCallRenderViewController.startAnimationIfNeeded2()
    }

    /**
     * Shows the control buttons and (re)starts the 2-second auto-hide countdown.
     * Cancels any previously scheduled hide so the timer resets from now.
     */
    private fun showViewsAndScheduleAutoHide() {
        applyVisibility(true)
        // Without this cancel, an older countdown could hide the controls before 2 seconds have
        // passed since this tap.
        autoHideJob?.cancel()
        autoHideJob =
                lifecycleScope.launch {
                    delay(AUTO_HIDE_DELAY_MILLIS)
                    applyVisibility(false)
                    // Reached only when the delay finished; a cancelled job leaves the newer job
                    // in the field.
                    autoHideJob = null
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        autoHideJob?.cancel()
    }

    /**
     * On every start, immediately show the operate views and begin the auto-hide timer. The
     * controls are hidden again after 2 seconds if the user does not interact.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showViewsAndScheduleAutoHide()
    }

    companion object {
        private const val AUTO_HIDE_DELAY_MILLIS = 2_000L
    }
}
