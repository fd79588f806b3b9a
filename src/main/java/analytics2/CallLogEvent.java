package analytics2;

import call.session.CallModel;

import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.core.session.constant.MediaType;

/** The screen name the floating call window is logged under, from the call's state. */
public final class CallLogEvent {
    private CallLogEvent() {
    }

    public static AnalyticsCategory from(CallModel callModel) {
        if (callModel.state != Connection.ConnectionState.CONNECTED) {
            return AnalyticsCategory.PIP_INCOMING_CALL;
        }
        return callModel.mediaType == MediaType.AUDIO_VIDEO ? AnalyticsCategory.PIP_VIDEO_CALL : AnalyticsCategory.PIP_VOICE_CALL;
    }
}
