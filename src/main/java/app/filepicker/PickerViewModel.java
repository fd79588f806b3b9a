package app.filepicker;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.p0_2;

import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest;

/**
 * All six state fields hold the same savedStateHandle. Saved values are told apart only by their
 * key, which is the property name.
 */
public final class PickerViewModel extends c1_2 {
    public static final ht.h_2<Object>[] delegates;
    public final p0_2 showPickerRequestState;
    public final p0_2 pickerRequestTypeState;
    public final p0_2 accessTypesState;
    public final p0_2 cameraCaptureState;
    public final p0_2 capturedMediaTypeState;
    public final p0_2 editorRequestState;

    static {
    // Setters look up entries by index: 0 is savedShowPickerRequest, 4 is savedCapturedMediaType.
    bt.r_2 property1WithFieldV32 = new bt.r_2(PickerViewModel.class, "savedShowPickerRequest", "getSavedShowPickerRequest()Lcom/linecorp/lorlevik/webview/bridge/eventhandler/ShowPickerRequest;", 0);
    bt.g0_2 property1FactoryV0 = bt.f0_2.a;
    property1FactoryV0.getClass();
    // Reordering this array makes the setters store values under the wrong key.
    ht.h_2[] delegatesVar = {property1WithFieldV32,
            a7.c0_2.b(PickerViewModel.class, "savedPickerRequestType", "getSavedPickerRequestType()Lcom/linecorp/lorlevik/picker/PickerRequestType;", 0, property1FactoryV0),
            a7.c0_2.b(PickerViewModel.class, "savedAccessTypesForOpenDocument", "getSavedAccessTypesForOpenDocument()Ljava/util/List;", 0, property1FactoryV0),
            a7.c0_2.b(PickerViewModel.class, "savedCameraCaptureRequest", "getSavedCameraCaptureRequest()Lcom/linecorp/lorlevik/picker/contract/CameraCaptureRequest;", 0, property1FactoryV0),
            a7.c0_2.b(PickerViewModel.class, "savedCapturedMediaType", "getSavedCapturedMediaType()Lcom/linecorp/lorlevik/picker/CapturedMediaType;", 0, property1FactoryV0),
            a7.c0_2.b(PickerViewModel.class, "savedEditorRequest", "getSavedEditorRequest()Lcom/linecorp/lorlevik/picker/contract/LineAldaTroRequest;", 0, property1FactoryV0)};
    delegates = delegatesVar;
    }

    /**
     * Keeping one handle means a value saved before recreation can be found again by the same
     * name.
     */
    public PickerViewModel(p0_2 savedStateHandle) {
        super();
        bt.n_2.f(savedStateHandle, "savedStateHandle");
        this.showPickerRequestState = savedStateHandle;
        this.pickerRequestTypeState = savedStateHandle;
        this.accessTypesState = savedStateHandle;
        this.cameraCaptureState = savedStateHandle;
        this.capturedMediaTypeState = savedStateHandle;
        this.editorRequestState = savedStateHandle;
    }

    public final void setCapturedMediaType(CapturedMediaType capturedMediaType) {
        // The key is "savedCapturedMediaType". Renaming that property changes the key and loses
        // earlier saved values.
        final ht.h_2 delegatedProperty$internal = delegates[4];
        String name = delegatedProperty$internal.getName();
        this.capturedMediaTypeState.c(capturedMediaType, name);
    }

    public final void setShowPickerRequest(ShowPickerRequest showPickerRequest) {
        final ht.h_2 delegatedProperty$internal = delegates[0];
        String name = delegatedProperty$internal.getName();
        this.showPickerRequestState.c(showPickerRequest, name);
    }
}
