package com.linecorp.lorlevik.voip;

import androidx.lifecycle.ViewModel;

import audio.AudioRoute;

import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;

import pt.c1_2;
import pt.d1_2;

/**
 * Call screen state: muted and speakerOn start false and the selected error type starts null. The
 * display info and audio route stay null until assigned.
 */
public final class CallStateViewModel extends ViewModel {
    public final c1_2 muted;
    public final c1_2 selectedOaCallErrorType;
    public final c1_2 speakerOn;
    public OaCallDisplayInfo callDisplayInfo;
    public AudioRoute audioRoute;

    public CallStateViewModel() {
        super();
        this.muted = d1_2.a(Boolean.valueOf(false));
        this.selectedOaCallErrorType = d1_2.a(null);
        this.speakerOn = d1_2.a(Boolean.valueOf(false));
    }
}
