package com.linecorp.lorlevik.voip.call;

import android.view.LayoutInflater;

import com.linecorp.lorlevik.databinding.OngoingVoiceCallBinding;

/**
 * The ongoing voice call binding's inflate, as OngoingVoiceCallFragment's binding delegate takes
 * it.
 */
public final class VoiceCallBindingInflater implements at.l_2<LayoutInflater, OngoingVoiceCallBinding> {
    public static final VoiceCallBindingInflater INSTANCE = new VoiceCallBindingInflater();

    @Override
    public final OngoingVoiceCallBinding c(LayoutInflater inflater) {
        return OngoingVoiceCallBinding.inflate(inflater);
    }
}
