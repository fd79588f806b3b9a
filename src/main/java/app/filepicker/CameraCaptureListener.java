/*
 * Handles two activity results for the manager, chosen by kind. Kind 0 receives a
 * CameraCaptureRequest; when one is present, it logs the request's Uri and starts a
 * CameraCaptureJob tied to manager.lifecycleOwner. Any other kind receives a map of permission
 * results. It then takes and clears the pending ShowPickerRequest in the view model and opens the
 * camera, document or media picker for it, but only if every permission was granted.
 */
package app.filepicker;

import android.content.ActivityNotFoundException;

import com.linecorp.lorlevik.picker.contract.CameraCaptureRequest;
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerParameter;
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureListener implements h.a_2 {

    /*
     * Injected
     */

    public final int kind;
    public final LorleVikFilePickerManager owner;
    public CameraCaptureListener(LorleVikFilePickerManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        int i = this.kind;
        LorleVikFilePickerManager manager = this.owner;
        switch (i) {
            case 0:
                CameraCaptureRequest cameraCaptureRequest = (CameraCaptureRequest) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // A null request means there is no capture result, and nothing is started.
                if (cameraCaptureRequest != null) {
                    sv.a_2.a.e("Captured ".concat(String.valueOf(cameraCaptureRequest.getUri())));
                    CameraCaptureJob cameraCaptureJob = new CameraCaptureJob(cameraCaptureRequest, manager);
                    mt.g_2.c(manager.lifecycleOwner, null, null, cameraCaptureJob, 3);
                    return;
                }
                return;
            default:
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(map, "grantedList");
                PickerViewModel pickerViewModel = manager.viewModel;
                pickerViewModel.getClass();
                String name = PickerViewModel.delegates[0].getName();
                ShowPickerRequest showPickerRequest = (ShowPickerRequest) pickerViewModel.showPickerRequestState.get(name);
                // The pending request is cleared right after it is read, whether or not permission
                // was granted, so each request is acted on at most once.
                pickerViewModel.setShowPickerRequest(null);
                if (showPickerRequest == null) {
                    return;
                }
                boolean denied = false;
                // denied becomes true at the first false entry. An empty map leaves it false, so
                // the picker still opens. For example, {a=true, b=false} stops at b and the denial
                // is logged.
                if (!map.isEmpty()) {
                    Iterator it = map.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (!((Boolean) ((java.util.Map.Entry) next).getValue()).booleanValue()) {
                            denied = true;
                            break;
                        }
                    }
                }
                ShowPickerParameter showPickerParameter = showPickerRequest.param;
                if (denied) {
                    sv.a_2.a.b("Permission denied for " + showPickerParameter.type);
                    return;
                }
                try {
                    // Ordinal 0 opens the camera and ordinal 4 the document picker. Any other
                    // ordinal, including 1 to 3, opens the media picker; the position of the
                    // default label does not change this.
                    switch (showPickerParameter.type.ordinal()) {
                        case 0:
                            manager.openCamera(showPickerRequest);
                            return;
                        default:
                            manager.openMediaPicker(showPickerRequest);
                            return;
                        case 4:
                            manager.openDocumentPicker(showPickerRequest);
                            return;
                    }
                } catch (ActivityNotFoundException e) {
                    sv.a_2.a.j(e, "Activity not found");
                    return;
                }
        }
    }
}
