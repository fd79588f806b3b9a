/*
 * Immutable set of call audio and video options compared by value: equals and hashCode cover all
 * five fields, and two null high-quality-video flags or two null video qualities count as equal.
 * DEFAULT is the shared starting configuration.
 */
package call;

import kotlin.jvm.internal.Intrinsics;

import util.Hashing;

public final class CallSettings {

    public static final class CallSettingsCompanion {

    }

    public final AudioCallMode audioCallMode;
    public final boolean shouldEnableFullHDVoice;
    public final Boolean shouldEnableHighQualityVideo;
    public final boolean shouldUseOpenSL;
    public final VideoCallQuality videoCallQuality;
    public static final CallSettings.CallSettingsCompanion Companion = new CallSettings.CallSettingsCompanion();
    /**
     * Full HD voice and OpenSL are on, the audio mode is in-communication, and both video options
     * are left null, meaning unset.
     */
    public static final CallSettings DEFAULT = new CallSettings(true, AudioCallMode.AUDIO_MODE_IN_COMMUNICATION, true, null, null);

    public CallSettings(boolean shouldEnableFullHDVoice, AudioCallMode audioCallMode, boolean shouldUseOpenSL, Boolean shouldEnableHighQualityVideo, VideoCallQuality videoCallQuality) {
        this.shouldEnableFullHDVoice = shouldEnableFullHDVoice;
        this.audioCallMode = audioCallMode;
        this.shouldUseOpenSL = shouldUseOpenSL;
        this.shouldEnableHighQualityVideo = shouldEnableHighQualityVideo;
        this.videoCallQuality = videoCallQuality;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallSettings)) {
            return false;
        }
        CallSettings callSettings = (CallSettings) obj;
        // Primitive flags and the enum mode compare with !=, which for enum constants is identity
        // and matches equals.
        if (this.shouldEnableFullHDVoice != callSettings.shouldEnableFullHDVoice || this.audioCallMode != callSettings.audioCallMode || this.shouldUseOpenSL != callSettings.shouldUseOpenSL) {
            return false;
        }
        // The boxed Boolean may be null, so a null-safe comparison is used instead of ==.
        if (!Intrinsics.areEqual(this.shouldEnableHighQualityVideo, callSettings.shouldEnableHighQualityVideo)) {
            return false;
        }
        return this.videoCallQuality == callSettings.videoCallQuality;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in field order, so changing the order or the set of fields
        // changes every hash; it must stay consistent with equals.
        int audioMode = Boolean.hashCode(this.shouldEnableFullHDVoice);
        int result = 31;
        audioMode = (this.audioCallMode.hashCode() + audioMode * result) * result;
        audioMode = Hashing.hashBoolean(this.shouldUseOpenSL, audioMode, result);
        Boolean hdVideo = this.shouldEnableHighQualityVideo;
        // A null flag or quality contributes 0, which matches equals treating two nulls as equal.
        audioMode = (audioMode + (hdVideo == null ? 0 : hdVideo.hashCode())) * result;
        VideoCallQuality videoCallQuality = this.videoCallQuality;
        return audioMode + (videoCallQuality != null ? videoCallQuality.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CallSettings(shouldEnableFullHDVoice=" + this.shouldEnableFullHDVoice + ", audioCallMode=" + this.audioCallMode + ", shouldUseOpenSL=" + this.shouldUseOpenSL + ", shouldEnableHighQualityVideo=" + this.shouldEnableHighQualityVideo + ", videoCallQuality=" + this.videoCallQuality + ')';
    }

}
