/*
 * Holds the VoipLogApi it is given for later calls; its companion object is empty.
 */
package app.voip;

public final class VoipLogService {
    public static final Companion Companion = new Companion();
    public final VoipLogApi api;

    public static final class Companion {
        public Companion() {
        }
    }

    public VoipLogService(VoipLogApi voipLogApi) {
        this.api = voipLogApi;
    }
}
