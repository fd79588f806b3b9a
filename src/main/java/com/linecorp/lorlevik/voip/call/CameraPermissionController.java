/*
 * Drives the in-call camera button and its label. A click logs the current camera state and
 * requests the camera permission. The result either turns the camera on or toggles it through the
 * call media controller, and a denial shows a toast instead. The view model's
 * enable-camera-requested flag carries the intent from requestCameraPermission to the result
 * callback, which clears it on every result. updateCameraUi renders both views from the camera
 * state and the hold state, and the constructor registers the launcher, so the controller must be
 * built before its caller reaches the started state.
 */
package com.linecorp.lorlevik.voip.call;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

import analytics.EventLogSender;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.tracking.CallButton;
import com.linecorp.lorlevik.tracking.CallContentType;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.voip.CameraRequestViewModel;
import com.linecorp.lorlevik.voip.ui.call.CallMediaController;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionController {
    /**
     * Every camera path, whether a click or requestCameraPermission, goes through this launcher,
     * so onPermissionResult is the only place where the camera state changes.
     */
    private final ActivityResultLauncher<String> permissionLauncher;
    private final Context context;
    private final CallMediaController callProvider;
    private final View cameraButton;
    private final TextView cameraTextView;
    private final CameraRequestViewModel viewModel;
    private final EventLogSender eventLogSender;

    public CameraPermissionController(
            Context context,
            ActivityResultCaller activityResultCaller,
            CameraRequestViewModel viewModel,
            CallMediaController callProvider,
            View cameraButton,
            TextView cameraTextView,
            EventLogSender trackingEventLogSender
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activityResultCaller, "activityResultCaller");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(callProvider, "callProvider");
        Intrinsics.checkNotNullParameter(cameraButton, "cameraButton");
        Intrinsics.checkNotNullParameter(cameraTextView, "cameraTextView");
        Intrinsics.checkNotNullParameter(trackingEventLogSender, "trackingEventLogSender");
        this.context = context;
        this.viewModel = viewModel;
        this.callProvider = callProvider;
        this.cameraButton = cameraButton;
        this.cameraTextView = cameraTextView;
        this.eventLogSender = trackingEventLogSender;
        // The result callback receives the grant flag as a Boolean and forwards it, together with
        // this controller, to onPermissionResult.
        ActivityResultLauncher permissionLauncher = activityResultCaller
                .registerForActivityResult(new e.c_2(), isGranted -> onPermissionResult(this, isGranted));
        // Throws if registration returned null, before any null launcher could be stored.
        Intrinsics.checkNotNullExpressionValue(
                permissionLauncher,
                "activityResultCaller.registerForActivityResult(\n            ActivityResultContracts.RequestPermission()\n        ) { isGranted ->\n            if (isGranted) {\n                val isCameraEnabled = if (viewModel.isEnableCameraRequested) {\n                    callProvider.setCameraResumed(true)\n                } else {\n                    callProvider.toggleCameraResumed()\n                }\n                updateCameraUi(isCameraEnabled)\n            } else {\n                showCameraPermissionDeniedError()\n            }\n            viewModel.isEnableCameraRequested = false\n        }"
        );
        this.permissionLauncher = permissionLauncher;
        // Clicks go through the permission launcher rather than toggling the camera directly, so
        // the toggle happens in onPermissionResult while the view-model flag is unset.
        this.cameraButton.setOnClickListener(it -> onCameraClicked(this, it));
        // Renders the initial button and label from the media controller's current camera state
        // before any click happens.
        this.refreshCameraUi();
    }

    private static final void onCameraClicked(CameraPermissionController controller, View it) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Logs the state from before the change: if the camera is resumed when the button is
        // clicked, true is logged.
        controller.logCameraToggle(controller.callProvider.isCameraResumed());
        controller.permissionLauncher.launch("android.permission.CAMERA");
    }

    private static final void onPermissionResult(CameraPermissionController controller, Boolean isGranted) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
        // Unboxes the Boolean here; the Intrinsics check on the previous line has already thrown
        // if it was null.
        if (isGranted) {
            boolean isCameraEnabled;
            // A request made by requestCameraPermission forces the camera on, while a button click
            // flips the current state; either call returns the resulting enabled state, which
            // drives the UI update.
            if (controller.viewModel.isEnableCameraRequested()) {
                isCameraEnabled = controller.callProvider.setCameraResumed(true);
            } else {
                isCameraEnabled = controller.callProvider.toggleCameraResumed();
            }
            controller.updateCameraUi(isCameraEnabled);
        } else {
            controller.showCameraPermissionDeniedError();
        }

        // Cleared after both grant and denial, so a later button click is treated as a toggle
        // rather than a forced enable.
        controller.viewModel.setEnableCameraRequested(false);
    }

    private final int getCameraLabel(boolean enabled) {
        // Chosen inversely: enabled selects the cameraoff string, and disabled selects the
        // cameraon string.
        return enabled ? R.string.oa_call_desc_cameraoff : R.string.oa_call_desc_cameraon;
    }

    private final void logCameraToggle(boolean enabled) {
        // Always logs against the video call screen, the VoIP video content type and the video
        // button, passing the given state.
        this.eventLogSender.logSwitch(CallScreen.VIDEO_CALL, CallContentType.VOIP_VIDEO, CallButton.VIDEO_BUTTON, enabled);
    }

    private final void showCameraPermissionDeniedError() {
        // Uses the same string resource as CallPermissionError.VOIP_PERMISSION.
        Toast.makeText(this.context, R.string.permission_error_unable_to_use_feature, Toast.LENGTH_SHORT).show();
    }

    private final void updateCameraUi(boolean enabled) {
        // During a hold both views are disabled and the button is never selected, whatever the
        // camera state; e.g. enabled=false with no hold gives selected=true and enabled=true,
        // while enabled=true with no hold gives selected=false.
        boolean isHold = this.callProvider.isHoldActive();
        this.cameraButton.setSelected(!enabled && !isHold);
        this.cameraButton.setEnabled(!isHold);
        String cameraText = this.context.getString(this.getCameraLabel(enabled));
        this.cameraTextView.setText(cameraText);
        this.cameraTextView.setEnabled(!isHold);
    }

    /**
     * Sets the flag before launching so the result callback forces the camera on instead of
     * toggling it; the callback resets the flag once the result arrives.
     */
    public final void requestCameraPermission() {
        this.viewModel.setEnableCameraRequested(true);
        this.permissionLauncher.launch("android.permission.CAMERA");
    }

    public final void refreshCameraUi() {
        this.updateCameraUi(callProvider.isCameraResumed());
    }
}
