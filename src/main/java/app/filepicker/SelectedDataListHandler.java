/*
 * Callback for the list of items the user selected. When the list is not empty, it passes a new
 * StartUploadProcessingCoroutine holding the manager, the original request and the list to
 * mt.g_2.c, together with the manager's lifecycle owner and the main dispatcher. An empty list
 * does nothing.
 */
package app.filepicker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest;

import java.util.List;

import mt.w0_2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedDataListHandler extends bt.o_2 implements at.l_2 {
    public final LorleVikFilePickerManager manager;
    public final ShowPickerRequest request;

    public SelectedDataListHandler(LorleVikFilePickerManager manager, ShowPickerRequest showPickerRequest) {
        super(1);
        this.manager = manager;
        this.request = showPickerRequest;
    }

    @Override
    public final Object c(Object value) {
        // A non-List argument fails this cast, and null fails the check below.
        List list = (List) value;
        Intrinsics.checkNotNullParameter(list, "selectedDataList");
        LorleVikFilePickerManager pickerManager = this.manager;
        ShowPickerRequest showPickerRequest = this.request;
        // Only a non-empty selection creates the upload coroutine.
        if (!list.isEmpty()) {
            CoroutineDispatcher defaultDispatcher = w0_2.a;
            mt.g_2.c(pickerManager.lifecycleOwner, kotlinx.coroutines.Dispatchers.getMain(), null, new StartUploadProcessingCoroutine(pickerManager, showPickerRequest, list, null), 2);
        }
        return Unit.INSTANCE;
    }
}
