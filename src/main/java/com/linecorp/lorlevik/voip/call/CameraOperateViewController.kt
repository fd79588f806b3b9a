/*
 * Drives a call screen's camera button and its label. A tap starts a coroutine that checks camera
 * permission, then asks the media controller to toggle video, or shows a toast if permission is
 * missing. Each state change goes through updateCameraButton, which reads the controller's hold
 * state on every call. The init block wires the click listener first and then syncs the button
 * once to the controller's current video state.
 */
package com.linecorp.lorlevik.voip.call

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.tracking.AnalyticsLogger
import com.linecorp.lorlevik.tracking.CallContentType
import com.linecorp.lorlevik.tracking.CallScreen
import com.linecorp.lorlevik.tracking.ControlButton
import com.linecorp.lorlevik.util.permission.RuntimePermissionChecker.PermissionResult
import com.linecorp.lorlevik.voip.OaCallPermissionChecker
import com.linecorp.lorlevik.voip.ui.call.CallMediaController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraOperateViewController(
    private val context: Context,
    lifecycleScope: CoroutineScope,
    private val callPermissionChecker: OaCallPermissionChecker,
    private val callProvider: CallMediaController,
    private val cameraButton: View,
    private val cameraTextView: TextView,
    private val trackingEventLogSender: AnalyticsLogger,
) {
    init {
        // The tracking call runs right after the coroutine is started, without waiting for the
        // permission check or toggle inside it.
        cameraButton.setOnClickListener {
            lifecycleScope.launch {
                toggleCameraResumed()
            }
            trackVideoButton(callProvider.isCallAlive())
        }

        // Syncs the button at construction, before any tap.
        refreshCameraState()
    }

    /**
     * The label names the opposite of the current state: camera on picks the cameraoff string.
     */
    @StringRes
    private fun getCameraDescriptionRes(isCamOn: Boolean): Int =
            if (isCamOn) R.string.oa_call_desc_cameraoff else R.string.oa_call_desc_cameraon

    private fun trackVideoButton(isCamOn: Boolean) {
        trackingEventLogSender.logSwitchContent(
            CallScreen.VIDEO_CALL,
            CallContentType.VOIP_VIDEO,
            ControlButton.VIDEO_BUTTON,
            isCamOn
        )
    }

    private fun showPermissionError() {
        Toast.makeText(
            context,
            R.string.permission_error_unable_to_use_feature,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Hold overrides camera state: camera off and not on hold gives selected and enabled, while on
     * hold gives not selected and disabled either way.
     */
    private fun updateCameraButton(isCamOn: Boolean) {
        val isHold = callProvider.isHoldActive()

        cameraButton.isSelected = !isCamOn && !isHold
        cameraButton.isEnabled = !isHold

        cameraTextView.text = context.getString(getCameraDescriptionRes(isCamOn))
        cameraTextView.isEnabled = !isHold
    }

    private suspend fun checkCallPermission(): PermissionResult = callPermissionChecker.checkCameraPermission()

    /**
     * Turns video on when permission is satisfied and shows the controller's returned state. Every
     * denial result shows the same toast.
     */
    suspend fun enableCamera() {
        when (checkCallPermission()) {
            PermissionResult.PERMISSION_SATISFIED -> updateCameraButton(callProvider.setVideoEnabled(true))
            PermissionResult.PERMISSION_REJECTED -> showPermissionError()
            PermissionResult.PERMISSION_APP_DENIED -> showPermissionError()
            PermissionResult.PERMISSION_OS_DENIED -> showPermissionError()
        }
    }

    /**
     * Same permission handling as enableCamera, but toggleVideo's return value is taken as the new
     * camera state.
     */
    private suspend fun toggleCameraResumed() {
        when (checkCallPermission()) {
            PermissionResult.PERMISSION_SATISFIED -> updateCameraButton(callProvider.toggleVideo())
            PermissionResult.PERMISSION_REJECTED -> showPermissionError()
            PermissionResult.PERMISSION_APP_DENIED -> showPermissionError()
            PermissionResult.PERMISSION_OS_DENIED -> showPermissionError()
        }
    }

    /**
     * Re-reads video and hold state without changing either.
     */
    fun refreshCameraState() {
        updateCameraButton(callProvider.isVideoEnabled())
    }
}
