package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

// PENDING(calls) import app.call.ui.CallPermissionType;
// PENDING(calls) import app.call.ui.CameraToggleController;
// PENDING(calls) import app.call.ui.SettingsDialog;
import app.filepicker.LorleVikFilePickerManager;
// PENDING(calls) import app.voip.session.LorleVikCallSession;
import app.webview.LorleVikWebChromeClient;

// PENDING(calls) import call.session.CallHoldHandler;

import kotlin.collections.CollectionsKt;

// PENDING(calls) import com.linecorp.lorlevik.voip.CallSavedStateViewModel;
// PENDING(calls) import com.linecorp.lorlevik.voip.CallStateViewModel;
// PENDING(calls) import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallFragment;
// PENDING(calls) import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

// PENDING(picker) import mediapicker.events.PickerParams;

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
            // PENDING(picker) case 0: {
                // PENDING(picker) RelaunchPermissionRequest relaunch = (RelaunchPermissionRequest) target;
                // PENDING(picker) Map grants = (Map) result;

                // PENDING(picker) Intrinsics.checkNotNullParameter(relaunch, "this$0");

                // PENDING(picker) // Check if all requested permissions are granted
                // PENDING(picker) Intrinsics.checkNotNullExpressionValue(grants, "result");
                // PENDING(picker) Iterator iterator = grants.entrySet().iterator();
                // PENDING(picker) PickerParams request = relaunch.request;
                // PENDING(picker) // One denied permission finishes the activity with no relaunch. An empty map
                // PENDING(picker) // counts as fully granted and relaunches.
                // PENDING(picker) while (iterator.hasNext()) {
                    // PENDING(picker) boolean isGranted = (Boolean) ((Map.Entry) iterator.next()).getValue();
                    // PENDING(picker) if (!isGranted) {
                        // PENDING(picker) request.activity.finish();
                        // PENDING(picker) return;
                    // PENDING(picker) }
                // PENDING(picker) }

                // PENDING(picker) // Restart the activity after missing permissions are granted
                // PENDING(picker) Intent intent = request.activity.getIntent();
                // PENDING(picker) // FORWARD_RESULT hands the current activity's result target to the relaunched
                // PENDING(picker) // copy, so the original caller still gets a result.
                // PENDING(picker) intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                // PENDING(picker) AppCompatActivity activity = request.activity;
                // PENDING(picker) // The new instance is started before this one finishes.
                // PENDING(picker) activity.startActivity(intent);
                // PENDING(picker) activity.finish();
                // PENDING(picker) break;
            // PENDING(picker) }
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
            // PENDING(calls) case 3: {
                // PENDING(calls) CameraToggleController toggle = (CameraToggleController) target;
                // PENDING(calls) boolean isGranted = (Boolean) result;

                // PENDING(calls) Intrinsics.checkNotNullParameter(toggle, "this$0");
                // PENDING(calls) // Handle camera permission response
                // PENDING(calls) CallSavedStateViewModel savedState = toggle.voipController;
                // PENDING(calls) // On grant, a true EnableCameraRequest flag turns the camera on. A missing or
                // PENDING(calls) // false flag takes the state from callState.hubble.r().
                // PENDING(calls) if (isGranted) {
                    // PENDING(calls) Boolean enableCameraRequest = (Boolean) savedState.handle.get("EnableCameraRequest");
                    // PENDING(calls) CallHoldHandler callState = toggle.callState;
                    // PENDING(calls) boolean handler = (enableCameraRequest == null || !enableCameraRequest.booleanValue())
                            // PENDING(calls) ? callState.setCameraState(callState.hubble.r())
                            // PENDING(calls) : callState.setCameraState(true);
                    // PENDING(calls) toggle.updateCameraState(handler);
                // PENDING(calls) } else {
                    // PENDING(calls) // On denial, a dialog for the camera permission is shown instead of changing
                    // PENDING(calls) // camera state.
                    // PENDING(calls) new SettingsDialog(toggle.activity, CallPermissionType.CAMERA_PERMISSION).showDialog();
                // PENDING(calls) }
                // PENDING(calls) // The flag is cleared after either outcome, so a later grant does not act on an
                // PENDING(calls) // earlier request.
                // PENDING(calls) savedState.handle.set("EnableCameraRequest", Boolean.FALSE);
                // PENDING(calls) break;
            // PENDING(calls) }
            // PENDING(calls) case 4: {
                // PENDING(calls) IncomingVoiceCallFragment fragment = (IncomingVoiceCallFragment) target;
                // PENDING(calls) Map permissionGrantResults = (Map) result;

                // PENDING(calls) Intrinsics.checkNotNullParameter(fragment, "this$0");
                // PENDING(calls) Intrinsics.checkNotNullParameter(permissionGrantResults, "permissionGrantResults");
                // PENDING(calls) // Handle permission grant response
                // PENDING(calls) if (!permissionGrantResults.isEmpty()) {
                    // PENDING(calls) Iterator<Map.Entry> iterator = permissionGrantResults.entrySet().iterator();
                    // PENDING(calls) boolean allGranted = true;
                    // PENDING(calls) while (iterator.hasNext()) {
                        // PENDING(calls) Object next = iterator.next();
                        // PENDING(calls) boolean isGranted = (boolean) ((Map.Entry) next).getValue();
                        // PENDING(calls) if (!isGranted) {
                            // PENDING(calls) allGranted = false;
                            // PENDING(calls) break;
                        // PENDING(calls) }
                    // PENDING(calls) }
                    // PENDING(calls) // On any denial, options is set and setMuted(false) is called, then the
                    // PENDING(calls) // method returns without calling o().
                    // PENDING(calls) if (!allGranted) {
                        // PENDING(calls) // A permission was denied
                        // PENDING(calls) CallStateViewModel callStateViewModel = fragment.getViewModel();
                        // PENDING(calls) callStateViewModel.options = CallPermissionType.MICROPHONE_PERMISSION;
                        // PENDING(calls) LorleVikCallSession lorleVikCallSession = fragment.lorleVikCallSession;
                        // PENDING(calls) if (lorleVikCallSession != null) {
                            // PENDING(calls) lorleVikCallSession.setMuted(false);
                            // PENDING(calls) return;
                        // PENDING(calls) } else {
                            // PENDING(calls) // Throws if lorleVikCallSession was never set. lorleVikCallProvider below
                            // PENDING(calls) // follows the same rule.
                            // PENDING(calls) Intrinsics.throwUninitializedPropertyAccessException("lorleVikCallSession");
                            // PENDING(calls) throw null;
                        // PENDING(calls) }
                    // PENDING(calls) }
                // PENDING(calls) }
                // PENDING(calls) CallHoldHandler lorleVikCallProvider = fragment.lorleVikCallProvider;
                // PENDING(calls) if (lorleVikCallProvider != null) {
                    // PENDING(calls) lorleVikCallProvider.hubble.o();
                // PENDING(calls) } else {
                    // PENDING(calls) Intrinsics.throwUninitializedPropertyAccessException("lorleVikCallProvider");
                    // PENDING(calls) throw null;
                // PENDING(calls) }
                // PENDING(calls) break;
            // PENDING(calls) }
            // PENDING(calls) case 5: {
                // PENDING(calls) CallActivity activity = (CallActivity) target;
                // PENDING(calls) ActivityResult it = (ActivityResult) result;

                // PENDING(calls) Intrinsics.checkNotNullParameter(activity, "this$0");
                // PENDING(calls) Intrinsics.checkNotNullParameter(it, "it");

                // PENDING(calls) // Handle the overlay permission result
                // PENDING(calls) if (activity.getSessionManager().getSession() != null) {
                    // PENDING(calls) if (Settings.canDrawOverlays(activity)) {
                        // PENDING(calls) activity.setPipVisible(true);
                    // PENDING(calls) } else {
                        // PENDING(calls) LorleVikCallSession session = activity.getSessionManager().getSession();
                        // PENDING(calls) if (session != null) {
                            // PENDING(calls) CallHoldHandler holdHandler = session.getCallHoldHandler(null, null);
                            // PENDING(calls) // savedSessionOpen keeps the first value recorded. It is filled from
                            // PENDING(calls) // isSessionOpen only when still null, before the camera is set off.
                            // PENDING(calls) session.savedSessionOpen = session.savedSessionOpen != null ? session.savedSessionOpen : holdHandler.isSessionOpen();
                            // PENDING(calls) holdHandler.setCameraState(false);
                        // PENDING(calls) }
                    // PENDING(calls) }
                // PENDING(calls) }
                // PENDING(calls) activity.finish();
                // PENDING(calls) break;
            // PENDING(calls) }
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
