package analytics2;

/**
 * Minimized call views (item_name).
 */
public enum PipViewType {
    INCOMING_PIP_VIEW("minimize_incoming_view"),
    VOICE_PIP_VIEW("minimize_talking_view"),
    VIDEO_PIP_VIEW("minimize_video_view"),
    SUB_VIDEO_VIEW("sub_video_view"),
    INVALID_PIP_VIEW("invalid_pip_view");

    public final String value;

    PipViewType(String value) {
        this.value = value;
    }
}
