package com.linecorp.lorlevik.voip;

import androidx.lifecycle.ViewModel;

import app.call.ui.CallPermissionType;

import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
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
    /** The call's length in seconds once it ended, for the video screen's end view. */
    public final Channel<Integer> callError = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
    /** True when the user asked to turn the camera on and its permission must be checked. */
    public final MutableStateFlow<Boolean> requestCameraPermission = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public CallStateViewModel() {
        super();
        this.muted = StateFlowKt.MutableStateFlow(Boolean.valueOf(false));
        this.selectedOaCallErrorType = StateFlowKt.MutableStateFlow(null);
        this.speakerOn = StateFlowKt.MutableStateFlow(Boolean.valueOf(false));
    }
}
