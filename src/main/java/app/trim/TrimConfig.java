/*
 * Carries two flags set at construction and never changed afterwards: whether to keep the audio
 * track and whether to keep the video track.
 */
package app.trim;

/**
 * Which tracks a transcoding keeps.
 */
public final class TrimConfig {
    public final boolean includeAudio;
    public final boolean includeVideo;

    public TrimConfig(boolean includeAudio, boolean includeVideo) {
        this.includeAudio = includeAudio;
        this.includeVideo = includeVideo;
    }
}
