package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.call.ui.CallPermissionType;
import app.call.ui.CameraToggleController;
import app.call.ui.SettingsDialog;
import app.filepicker.LorleVikFilePickerManager;
import app.voip.session.LorleVikCallSession;
import app.webview.LorleVikWebChromeClient;

import call.session.CallHoldHandler;

import kotlin.collections.CollectionsKt;

import com.linecorp.lorlevik.voip.CallSavedStateViewModel;
import com.linecorp.lorlevik.voip.CallStateViewModel;
import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallFragment;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import mediapicker.events.PickerParams;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Callback for activity results; {@code kind} selects how the result is handled
 * for the given target.
 */
public final class PermissionResultCallback implements ActivityResultCallback {

    public final Object target;
    /**
     * Selects how target and result are cast. A kind used with the wrong target type throws
     * ClassCastException.
     */
    public final int kind;

    public PermissionResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // kind 0 takes RelaunchPermissionRequest with a permission-to-grant map. kind 2 takes
        // LorleVikFilePickerManager with a Uri list. kind 3 takes CameraToggleController with a
        // Boolean. kind 4 takes IncomingVoiceCallFragment with a map. kind 5 takes CallActivity
        // with an ActivityResult. Any other value takes LorleVikWebChromeClient with a Boolean.
        switch (kind) {
            case 0: {
                RelaunchPermissionRequest relaunch = (RelaunchPermissionRequest) target;
                Map grants = (Map) result;

                Intrinsics.checkNotNullParameter(relaunch, "this$0");

                // Check if all requested permissions are granted
                Intrinsics.checkNotNullExpressionValue(grants, "result");
                Iterator iterator = grants.entrySet().iterator();
                PickerParams request = relaunch.request;
                // One denied permission finishes the activity with no relaunch. An empty map
                // counts as fully granted and relaunches.
                while (iterator.hasNext()) {
                    boolean isGranted = (Boolean) ((Map.Entry) iterator.next()).getValue();
                    if (!isGranted) {
                        request.activity.finish();
                        return;
                    }
                }

                // Restart the activity after missing permissions are granted
                Intent intent = request.activity.getIntent();
                // FORWARD_RESULT hands the current activity's result target to the relaunched
                // copy, so the original caller still gets a result.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                AppCompatActivity activity = request.activity;
                // The new instance is started before this one finishes.
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                Object thisRef = target;

                android.support.v4.media.a_2.c(thisRef);
                result = (ActivityResult) result;
                // The receiver is null here, so this check always throws
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            }
            case 2: {
                LorleVikFilePickerManager manager = (LorleVikFilePickerManager) target;
                List result2 = (List) result;

                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(result2, "uris");

                // Log the selection
                if (!result2.isEmpty()) {
                    AppLog.logger.e("Selected " + CollectionsKt.last(result2));
                    manager.eventLogger.logSelectPickerData(1);
                }

                // Convert result to array and pass it on
                Uri[] results = (Uri[]) result2.toArray(new Uri[0]);
                manager.onPickerResult(results);
                break;
            }
            case 3: {
                CameraToggleController toggle = (CameraToggleController) target;
                boolean isGranted = (Boolean) result;

                Intrinsics.checkNotNullParameter(toggle, "this$0");
                // Handle camera permission response
                CallSavedStateViewModel savedState = toggle.voipController;
                // On grant, a true EnableCameraRequest flag turns the camera on. A missing or
                // false flag takes the state from callState.hubble.r().
                if (isGranted) {
                    Boolean enableCameraRequest = (Boolean) savedState.handle.get("EnableCameraRequest");
                    CallHoldHandler callState = toggle.callState;
                    boolean handler = (enableCameraRequest == null || !enableCameraRequest.booleanValue())
                            ? callState.setCameraState(callState.hubble.r())
                            : callState.setCameraState(true);
                    toggle.updateCameraState(handler);
                } else {
                    // On denial, a dialog for the camera permission is shown instead of changing
                    // camera state.
                    new SettingsDialog(toggle.activity, CallPermissionType.CAMERA_PERMISSION).showDialog();
                }
                // The flag is cleared after either outcome, so a later grant does not act on an
                // earlier request.
                savedState.handle.set("EnableCameraRequest", Boolean.FALSE);
                break;
            }
            case 4: {
                IncomingVoiceCallFragment fragment = (IncomingVoiceCallFragment) target;
                Map permissionGrantResults = (Map) result;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(permissionGrantResults, "permissionGrantResults");
                // Handle permission grant response. An empty result, which the contract gives for a
                // cancelled request, counts as refused.
                boolean allGranted = !permissionGrantResults.isEmpty();
                Iterator<Map.Entry> iterator = permissionGrantResults.entrySet().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    boolean isGranted = (boolean) ((Map.Entry) next).getValue();
                    if (!isGranted) {
                        allGranted = false;
                        break;
                    }
                }
                // On any denial, options is set and setMuted(false) is called, then the
                // method returns without calling o().
                if (!allGranted) {
                    // A permission was denied
                    CallStateViewModel callStateViewModel = fragment.getViewModel();
                    callStateViewModel.options = CallPermissionType.MICROPHONE_PERMISSION;
                    LorleVikCallSession lorleVikCallSession = fragment.lorleVikCallSession;
                    if (lorleVikCallSession != null) {
                        lorleVikCallSession.setMuted(false);
                        return;
                    } else {
                        // Throws if lorleVikCallSession was never set. lorleVikCallProvider below
                        // follows the same rule.
                        Intrinsics.throwUninitializedPropertyAccessException("lorleVikCallSession");
                        throw null;
                    }
                }
                CallHoldHandler lorleVikCallProvider = fragment.lorleVikCallProvider;
                if (lorleVikCallProvider != null) {
                    lorleVikCallProvider.hubble.o();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lorleVikCallProvider");
                    throw null;
                }
                break;
            }
            case 5: {
                CallActivity activity = (CallActivity) target;
                ActivityResult it = (ActivityResult) result;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");

                // Handle the overlay permission result
                if (activity.getSessionManager().getSession() != null) {
                    if (Settings.canDrawOverlays(activity)) {
                        activity.setPipVisible(true);
                    } else {
                        LorleVikCallSession session = activity.getSessionManager().getSession();
                        if (session != null) {
                            CallHoldHandler holdHandler = session.getCallHoldHandler(null, null);
                            // savedSessionOpen keeps the first value recorded. It is filled from
                            // isSessionOpen only when still null, before the camera is set off.
                            session.savedSessionOpen = session.savedSessionOpen != null ? session.savedSessionOpen : holdHandler.isSessionOpen();
                            holdHandler.setCameraState(false);
                        }
                    }
                }
                activity.finish();
                break;
            }
            default: {
                LorleVikWebChromeClient chromeClient = (LorleVikWebChromeClient) target;
                boolean granted = (boolean) result;

                Intrinsics.checkNotNullParameter(chromeClient, "this$0");
                // A denial reports an empty Uri array so the pending chooser request is answered.
                // A grant opens the chooser.
                if (!granted) {
                    chromeClient.onFilesSelected(new Uri[0]);
                } else {
                    chromeClient.launchFileChooser();
                }
            }
        }
    }

}
