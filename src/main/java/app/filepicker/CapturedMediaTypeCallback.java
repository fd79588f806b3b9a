/*
 * Receives the media type the user chose for capture, saves it in the picker manager's view model,
 * and then asks that manager to check permissions and open the picker for the request captured at
 * construction. The type is saved before the permission check starts.
 */
package app.filepicker;

import kotlin.Unit;
import com.linecorp.lorlevik.picker.CapturedMediaType;
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CapturedMediaTypeCallback extends bt.o_2 implements at.l_2 {
    public final LorleVikFilePickerManager manager;
    public final ShowPickerRequest request;

    public CapturedMediaTypeCallback(LorleVikFilePickerManager manager, ShowPickerRequest showPickerRequest) {
        super(1);
        this.manager = manager;
        this.request = showPickerRequest;
    }

    @Override
    public final Object c(Object value) {
        // The argument must be a CapturedMediaType. Another type fails this cast, and null fails
        // the check below.
        CapturedMediaType capturedMediaType = (CapturedMediaType) value;
        Intrinsics.checkNotNullParameter(capturedMediaType, "capturedMediaType");
        final LorleVikFilePickerManager pickerManager = this.manager;
        final ShowPickerRequest showPickerRequest = this.request;
        pickerManager.viewModel.setCapturedMediaType(capturedMediaType);
        pickerManager.checkPermissionsThenOpen(showPickerRequest);
        return Unit.INSTANCE;
    }
}
