/*
 * Turns a call settings object into a MediaEngine configuration for the given context. It picks
 * the audio driver, sample rate and mode from three of the settings, and passes a video config
 * built with only the builder's defaults.
 */
package com.linecorp.lorlevik.voip.settings;

import android.content.Context;

import call.AudioCallMode;
import call.CallSettings;

import com.linecorp.andromeda.MediaEngine;
import com.linecorp.andromeda.audio.AudioConfig;
import com.linecorp.andromeda.video.VideoConfig;

import kotlin.jvm.internal.Intrinsics;

public final class CallSettingsApplier {
	// Full HD voice samples at 48 kHz, otherwise 16 kHz; mode 3 is the in-communication audio mode, 0 the normal one.
	public static final void apply(CallSettings callSettings, Context context) {
		Intrinsics.checkNotNullParameter(callSettings, "$this$applyToContext");
		Intrinsics.checkNotNullParameter(context, "context");
		// OPENSL is chosen only when shouldUseOpenSL is set. Any audio mode other than
		// in-communication falls into the 0 branch, and none of the video settings reach
		// VideoConfig.
		MediaEngine.configure(context, new AudioConfig.Builder().setDriver(callSettings.shouldUseOpenSL ? AudioConfig.AudioDriver.OPENSL : AudioConfig.AudioDriver.DEFAULT).setSampleRate(callSettings.shouldEnableFullHDVoice ? 48000 : 16000).setMode(callSettings.audioCallMode == AudioCallMode.AUDIO_MODE_IN_COMMUNICATION ? 3 : 0).build(), new VideoConfig.Builder().build());
	}
}
