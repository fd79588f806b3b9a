/*
 * Handles two activity results for the manager, chosen by kind. Kind 0 receives a list of picked
 * URIs and passes them to onPickerResult as an array. Any other kind receives a permission grant
 * flag and, if it is granted, dispatches the pending ShowPickerRequest held in the view model.
 */
package app.filepicker;

import android.net.Uri;

import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PickerSelectionListener implements h.a_2 {

    /*
     * Injected
     */

    public final int kind;
    public final LorleVikFilePickerManager owner;
    public PickerSelectionListener(LorleVikFilePickerManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        int i = this.kind;
        LorleVikFilePickerManager manager = this.owner;
        switch (i) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(list, "uris");
                sv.a_2.a.e("Selected ".concat(String.valueOf(list)));
                Collection<Uri> collection = (Collection<Uri>) list;
                // An empty list is still delivered, as a zero-length array.
                manager.onPickerResult(collection.toArray(new Uri[0]));
                return;
            default:
                boolean granted = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(manager, "this$0");
                PickerViewModel pickerViewModel = manager.viewModel;
                pickerViewModel.getClass();
                String name = PickerViewModel.delegates[0].getName();
                ShowPickerRequest showPickerRequest = (ShowPickerRequest) pickerViewModel.showPickerRequestState.get(name);
                // Clearing the stored request before checking the grant means it is handled only
                // once; a later callback sees null and returns.
                pickerViewModel.setShowPickerRequest(null);
                if (showPickerRequest == null) {
                    return;
                }
                if (granted) {
                    manager.dispatchRequest(showPickerRequest);
                    return;
                }
                // On denial, the request is dropped after its picker type is logged.
                sv.a_2.a.b("Permission denied for " + showPickerRequest.param.type);
                return;
        }
    }
}
