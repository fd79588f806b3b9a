/*
 * Holds the call media settings as one immutable value: the full HD voice flag, audio mode, OpenSL
 * flag, an optional high-quality-video flag and an optional video quality. A single shared default
 * instance is reachable from both the companion and a static getter. equals and hashCode cover all
 * five fields, so settings objects compare by content.
 */
package com.linecorp.lorlevik.voip.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallSettings {
	public static final Companion Companion = new Companion(null);
	/**
	 * The default has full HD voice on, the in-communication audio mode and OpenSL on, and leaves
	 * both video settings null.
	 */
	private static final CallSettings DEFAULT = new CallSettings(true, AudioMode.AUDIO_MODE_IN_COMMUNICATION, true, null, null);
	private final boolean fullHdVoice;
	private final AudioMode audioCallMode;
	private final boolean useOpenSl;
	/**
	 * A nullable Boolean, so this setting has three states: true, false, or null for not set.
	 */
	private final Boolean highQualityVideo;
	private final VideoQuality videoCallQuality;

	public CallSettings(boolean fullHdVoice, AudioMode audioCallMode, boolean useOpenSl, Boolean highQualityVideo, VideoQuality videoCallQuality) {
		Intrinsics.checkNotNullParameter(audioCallMode, "audioCallMode");
		this.fullHdVoice = fullHdVoice;
		this.audioCallMode = audioCallMode;
		this.useOpenSl = useOpenSl;
		this.highQualityVideo = highQualityVideo;
		this.videoCallQuality = videoCallQuality;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Returns the same shared DEFAULT instance as the static getter; it never builds a new
		 * one.
		 */
		public final CallSettings getDefault() {
			return CallSettings.getDefault();
		}
	}

	public static final CallSettings getDefault() {
		return DEFAULT;
	}

	public final boolean isFullHdVoice() {
		return this.fullHdVoice;
	}

	public final AudioMode getAudioCallMode() {
		return this.audioCallMode;
	}

	public final boolean isUseOpenSl() {
		return this.useOpenSl;
	}

	public final Boolean getHighQualityVideo() {
		return this.highQualityVideo;
	}

	public final VideoQuality getVideoCallQuality() {
		return this.videoCallQuality;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof CallSettings) {
				boolean ownFullHdVoice = this.fullHdVoice;
				CallSettings callSettings = (CallSettings) obj;
				// Intrinsics.areEqual treats two nulls as equal, so two settings whose video
				// fields are both null compare equal.
				return ownFullHdVoice == callSettings.fullHdVoice && Intrinsics.areEqual(this.audioCallMode, callSettings.audioCallMode) && this.useOpenSl == callSettings.useOpenSl && Intrinsics.areEqual(this.highQualityVideo, callSettings.highQualityVideo) && Intrinsics.areEqual(this.videoCallQuality, callSettings.videoCallQuality);
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		boolean ownFullHdVoice = this.fullHdVoice;
		// Each boolean adds 1 when true and 0 when false. i starts at 1 and drops to 0 only when
		// useOpenSl is false.
		int i = 1;
		if (ownFullHdVoice) {
			ownFullHdVoice = true;
		}
		// For DEFAULT, fullHdVoice true gives 1 × 31 = 31; the null video fields each add 0.
		int i3 = (ownFullHdVoice ? 1 : 0) * 31;
		AudioMode audioMode = this.audioCallMode;
		int hashCode = (i3 + (audioMode != null ? audioMode.hashCode() : 0)) * 31;
		boolean ownUseOpenSl = this.useOpenSl;
		if (!ownUseOpenSl) {
			i = ownUseOpenSl ? 1 : 0;
		}
		int i4 = (hashCode + i) * 31;
		Boolean bool = this.highQualityVideo;
		int hashCode2 = (i4 + (bool != null ? bool.hashCode() : 0)) * 31;
		VideoQuality videoQuality = this.videoCallQuality;
		return hashCode2 + (videoQuality != null ? videoQuality.hashCode() : 0);
	}

	@Override
	public String toString() {
		// The labels printed here (shouldEnableFullHDVoice, shouldUseOpenSL,
		// shouldEnableHighQualityVideo) differ from the field names.
		return "CallSettings(shouldEnableFullHDVoice=" + this.fullHdVoice + ", audioCallMode=" + this.audioCallMode + ", shouldUseOpenSL=" + this.useOpenSl + ", shouldEnableHighQualityVideo=" + this.highQualityVideo + ", videoCallQuality=" + this.videoCallQuality + ")";
	}
}
