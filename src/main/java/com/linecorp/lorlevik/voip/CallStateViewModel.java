package com.linecorp.lorlevik.voip;

import androidx.lifecycle.ViewModel;

import app.call.ui.CallPermissionType;

import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Call screen state: muted and speakerOn start false and the selected error type starts null. The
 * display info and the refused permission stay null until assigned.
 */
public final class CallStateViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> muted;
    public final MutableStateFlow<Integer> selectedOaCallErrorType;
    public final MutableStateFlow<Boolean> speakerOn;
    public OaCallDisplayInfo displayInfo;
    /** The permission the user refused, for the settings dialog; null when none was. */
    public CallPermissionType options;

    public CallStateViewModel() {
        super();
        this.muted = StateFlowKt.MutableStateFlow(Boolean.valueOf(false));
        this.selectedOaCallErrorType = StateFlowKt.MutableStateFlow(null);
        this.speakerOn = StateFlowKt.MutableStateFlow(Boolean.valueOf(false));
    }
}
