/*
 * Shows the video-call control buttons when the control area is touched or the lifecycle starts,
 * then hides them again after a fixed delay, showing a status image in their place. At most one
 * pending hide coroutine is tracked in hideJob, launched on the lifecycle's coroutine scope. Each
 * new show cancels it, which restarts the timer. Every visibility change also refreshes the
 * enabled state of the buttons from the call handler and asks the render controller to snap its
 * view to a corner.
 */
package app.call.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import android.widget.ImageButton
import android.widget.ImageView
import call.session.CallHoldHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCallOperateViewController(
    lifecycle: Lifecycle,
    private val callStateController: CallHoldHandler,
    videoCallControl: ConstraintLayout,
    private val layoutButtonGroup: Group,
    private val imageStatus: ImageView,
    private val switchCameraButton: ImageButton,
    private val buttonEnd: ImageButton,
    @JvmField val renderController: SubVideoViewController,
) : DefaultLifecycleObserver {

    private val scope = lifecycle.coroutineScope
    private var hideJob: Job? = null

    init {
        lifecycle.addObserver(this)
        // Any touch on the control area brings the controls back.
        videoCallControl.setOnTouchListener { _, _ ->
            showViewsAndScheduleAutoHideTask()
            // Returning false leaves the touch unconsumed, so the view's own touch handling still
            // runs after the controls are shown.
            false
        }
    }

    fun updateVisibility(isShowControls: Boolean) {
        layoutButtonGroup.isVisible = isShowControls
        // The status image is visible exactly when the button group is hidden.
        imageStatus.isVisible = !isShowControls
        switchCameraButton.isEnabled = callStateController.canSwitchCamera()
        buttonEnd.isEnabled = callStateController.isSessionOpen()
        renderController.animateSnapToCorner()
    }

    fun showViewsAndScheduleAutoHideTask() {
        updateVisibility(isShowControls = true)
        // Only the latest timer can hide the controls: for example, touches at 0 ms and 1500 ms
        // cancel the first hide, so the controls hide at 3500 ms.
        hideJob?.cancel()
        hideJob = scope.launch {
            delay(AUTO_HIDE_DELAY_MILLIS)
            updateVisibility(isShowControls = false)
            hideJob = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        showViewsAndScheduleAutoHideTask()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops a pending hide so no view update is attempted after destruction.
        hideJob?.cancel()
    }

    companion object {
        private const val AUTO_HIDE_DELAY_MILLIS = 2000L
    }
}
