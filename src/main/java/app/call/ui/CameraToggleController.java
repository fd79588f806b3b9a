/*
 * Drives the camera button and its label during a call. The constructor registers a CAMERA
 * permission request whose result goes to a PermissionResultCallback holding this controller, and
 * it sends button clicks to an ActionClickListener. It then sets the first look from whether the
 * call session is open. enableCamera writes an EnableCameraRequest flag to the view model's handle
 * before it launches the request. updateCameraState redraws the button and label from the on/off
 * value and the hold state it reads.
 */
package app.call.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import analytics2.AnalyticsLogger;
import androidx.fragment.app.FragmentActivity;
import app.location.picker.ActionClickListener;
import app.permission.PermissionResultCallback;
import call.session.CallHoldHandler;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallSavedStateViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class CameraToggleController {
   public final Activity activity;
   public final CallSavedStateViewModel voipController;
   public final CallHoldHandler callState;
   /**
    * Set up in the constructor; launching it asks for the CAMERA permission.
    */
   public final androidx.activity.result.ActivityResultLauncher<String> cameraPermissionLauncher;
   public final View cameraButton;
   public final TextView cameraLabel;
   public final AnalyticsLogger callStateStore;

   public CameraToggleController(FragmentActivity activity, androidx.activity.result.ActivityResultCaller activityResultCaller, CallSavedStateViewModel voipController, CallHoldHandler callState, ImageButton cameraButton, TextView cameraLabel, AnalyticsLogger callStateStore) {
      Intrinsics.checkNotNullParameter(activityResultCaller, "activityResultCaller");
      this.activity = activity;
      this.voipController = voipController;
      this.callState = callState;
      this.cameraButton = cameraButton;
      this.cameraLabel = cameraLabel;
      this.callStateStore = callStateStore;
      androidx.activity.result.contract.ActivityResultContracts.RequestPermission permissionContract = new androidx.activity.result.contract.ActivityResultContracts.RequestPermission();
      // The activity result API accepts registration only before the caller reaches the STARTED
      // state, so this must happen during construction.
      this.cameraPermissionLauncher = activityResultCaller.registerForActivityResult(permissionContract, new PermissionResultCallback(3, this));
      cameraButton.setOnClickListener(new ActionClickListener(3, this));
      // The open state of the session stands in for "camera on" when the first look is drawn.
      this.updateCameraState(callState.isSessionOpen());
   }

   /**
    * Turns the camera on through the permission request: the result sees the EnableCameraRequest
    * flag and enables the camera on grant.
    */
   public final void enableCamera() {
      // The flag is written first, so it is already in the handle when the permission result
      // arrives.
      this.voipController.handle.set("EnableCameraRequest", Boolean.TRUE);
      this.cameraPermissionLauncher.launch("android.permission.CAMERA");
   }

   /**
    * Example: with the camera off and no hold, the button is selected and enabled and shows the
    * camera-on text. On hold, the button is unselected, and both button and label are disabled
    * whatever isOn is.
    */
   public final void updateCameraState(boolean isOn) {
      // Hold state is read from the shared CallHoldHandler on every call rather than passed in.
      boolean onHold = this.callState.holdCallInfo.isPlaying;
      View cameraButton = this.cameraButton;
      boolean labelEnabled = true;
      boolean selected;
      if (!isOn && !onHold) {
         selected = true;
      } else {
         selected = false;
      }

      cameraButton.setSelected(selected);
      // onHold ^ true equals !onHold, so a held call disables the button.
      cameraButton.setEnabled(onHold ^ true);
      int textRes;
      // The text is the opposite of the current state: isOn picks the camera-off string, and off
      // picks the camera-on string.
      if (isOn) {
         textRes = R.string.oa_call_desc_cameraoff;
      } else {
         textRes = R.string.oa_call_desc_cameraon;
      }

      String text = this.activity.getString(textRes);
      TextView cameraLabel = this.cameraLabel;
      cameraLabel.setText(text);
      if (onHold) {
         labelEnabled = false;
      }

      cameraLabel.setEnabled(labelEnabled);
   }
}
