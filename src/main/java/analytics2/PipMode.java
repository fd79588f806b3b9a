package analytics2;

import call.session.CallModel;
import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.core.session.constant.MediaType;

/**
 * The state a call's analytics key on: connecting, or connected with voice or with video.
 */
public enum PipMode {
    CONNECTING,
    VOICE_CONNECTED,
    VIDEO_CONNECTED;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Resolver {
        private Resolver() {
        }

        /** Null for a call in none of the three states (a connected call of another media type too). */
        public static PipMode of(CallModel callModel) {
            if (callModel.state == Connection.ConnectionState.CONNECTING) {
                return CONNECTING;
            }
            if (callModel.state == Connection.ConnectionState.CONNECTED && callModel.mediaType == MediaType.AUDIO) {
                return VOICE_CONNECTED;
            }
            return callModel.state == Connection.ConnectionState.CONNECTED && callModel.mediaType == MediaType.AUDIO_VIDEO ? VIDEO_CONNECTED : null;
        }
    }
}
