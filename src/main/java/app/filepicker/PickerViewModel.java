/*
 * View model that keeps picker state in a SavedStateHandle, so the values outlive recreation of
 * the view model. Each value is stored under the name of a property reference in the static
 * delegates array, so the key strings come from those names rather than from literals. All six
 * handle fields refer to the one handle given to the constructor. Setters and getters exist only
 * for the show-picker request and the captured media type.
 */
package app.filepicker;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.linecorp.lorlevik.picker.CapturedMediaType;
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class PickerViewModel extends ViewModel {
    /**
     * Property references whose names serve as the saved-state keys. Index 0 is
     * savedShowPickerRequest and index 4 is savedCapturedMediaType, so reordering the array
     * changes which key each accessor uses.
     */
    public static final KProperty<?>[] delegates;
    public final SavedStateHandle showPickerRequestState;
    public final SavedStateHandle pickerRequestTypeState;
    public final SavedStateHandle accessTypesState;
    public final SavedStateHandle cameraCaptureState;
    public final SavedStateHandle capturedMediaTypeState;
    public final SavedStateHandle editorRequestState;

    static {
    PropertyReference1Impl property1WithFieldV32 = new PropertyReference1Impl(PickerViewModel.class, "savedShowPickerRequest", "getSavedShowPickerRequest()Lcom/linecorp/lorlevik/webview/bridge/eventhandler/ShowPickerRequest;", 0);
    // Six entries in this order: request, request type, access types, camera capture request,
    // captured media type, editor request. Only indices 0 and 4 are read in this class.
    KProperty<?>[] delegatesVar = {property1WithFieldV32,
            new PropertyReference1Impl(PickerViewModel.class, "savedPickerRequestType", "getSavedPickerRequestType()Lcom/linecorp/lorlevik/picker/PickerRequestType;", 0),
            new PropertyReference1Impl(PickerViewModel.class, "savedAccessTypesForOpenDocument", "getSavedAccessTypesForOpenDocument()Ljava/util/List;", 0),
            new PropertyReference1Impl(PickerViewModel.class, "savedCameraCaptureRequest", "getSavedCameraCaptureRequest()Lcom/linecorp/lorlevik/picker/contract/CameraCaptureRequest;", 0),
            new PropertyReference1Impl(PickerViewModel.class, "savedCapturedMediaType", "getSavedCapturedMediaType()Lcom/linecorp/lorlevik/picker/CapturedMediaType;", 0),
            new PropertyReference1Impl(PickerViewModel.class, "savedEditorRequest", "getSavedEditorRequest()Lcom/linecorp/lorlevik/picker/contract/LineAldaTroRequest;", 0)};
    delegates = delegatesVar;
    }

    public PickerViewModel(SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // Every field holds the same handle, so the six values share one store and are told apart
        // only by key name.
        this.showPickerRequestState = savedStateHandle;
        this.pickerRequestTypeState = savedStateHandle;
        this.accessTypesState = savedStateHandle;
        this.cameraCaptureState = savedStateHandle;
        this.capturedMediaTypeState = savedStateHandle;
        this.editorRequestState = savedStateHandle;
    }

    public final void setCapturedMediaType(CapturedMediaType capturedMediaType) {
        final KProperty<?> delegatedProperty$internal = delegates[4];
        String name = delegatedProperty$internal.getName();
        // Stores under the key savedCapturedMediaType. Passing null stores null there.
        this.capturedMediaTypeState.set(name, capturedMediaType);
    }

    public final void setShowPickerRequest(ShowPickerRequest showPickerRequest) {
        final KProperty<?> delegatedProperty$internal = delegates[0];
        String name = delegatedProperty$internal.getName();
        this.showPickerRequestState.set(name, showPickerRequest);
    }

    public final ShowPickerRequest getShowPickerRequest() {
        // Returns null when nothing has been saved under savedShowPickerRequest. Because get is
        // generic, a value of another type saved under that key fails with ClassCastException
        // where the result is used.
        return this.showPickerRequestState.get(delegates[0].getName());
    }

    public final CapturedMediaType getCapturedMediaType() {
        // Reads the key savedCapturedMediaType, the same one setCapturedMediaType writes, and
        // returns null if it was never set.
        return this.capturedMediaTypeState.get(delegates[4].getName());
    }
}
