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

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /** The content type of a call's state (PipMode); INVALID_CONTENT for a call in none of them. */
    // PENDING(calls) public static final class Resolver {
        // PENDING(calls) public static PipStatus of(call.session.CallModel callModel) {
            // PENDING(calls) PipMode mode = PipMode.Resolver.of(callModel);
            // PENDING(calls) if (mode == null) return INVALID_CONTENT;
            // PENDING(calls) return mode == PipMode.CONNECTING ? VOIP : mode == PipMode.VOICE_CONNECTED ? VOIP_VOICE : VOIP_VIDEO;
        // PENDING(calls) }
    // PENDING(calls) }
}
