package analytics2;

/**
 * Content types of call analytics events (content_type).
 */
public enum PipStatus {
    VOIP("VoIP"),
    VOIP_VOICE("VoIP_voice"),
    VOIP_VIDEO("VoIP_video"),
    INVALID_CONTENT("invalid_content");

    public final String value;

    PipStatus(String value) {
        this.value = value;
    }
}
