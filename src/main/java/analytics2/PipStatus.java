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
    public static final class Resolver {
        public static PipStatus of(call.session.CallModel callModel) {
            PipMode mode = PipMode.Resolver.of(callModel);
            if (mode == null) return INVALID_CONTENT;
            return mode == PipMode.CONNECTING ? VOIP : mode == PipMode.VOICE_CONNECTED ? VOIP_VOICE : VOIP_VIDEO;
        }
    }
}
