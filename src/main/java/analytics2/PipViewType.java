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

    public static final Companion Companion = new Companion();

    /** The minimized view of each call state; its reader logs a call in none of them as INVALID_PIP_VIEW. */
    public static final java.util.Map<PipMode, PipViewType> viewTypeByMode = new java.util.EnumMap<>(PipMode.class);

    static {
        viewTypeByMode.put(PipMode.CONNECTING, INCOMING_PIP_VIEW);
        viewTypeByMode.put(PipMode.VOICE_CONNECTED, VOICE_PIP_VIEW);
        viewTypeByMode.put(PipMode.VIDEO_CONNECTED, VIDEO_PIP_VIEW);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
