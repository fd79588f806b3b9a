package app.call;

import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.constant.Protocol;
import com.linecorp.andromeda.core.session.constant.VideoBitrateMode;

/**
 * What a call is made with, before the call-kind fields CallParams adds: the target and its zone,
 * the media, the video bitrate and the tones (stateHolder). CallSessionConfigProvider fills it from
 * the pushed session info.
 */
public abstract class BaseCallParams {
    public String id;
    public int quality;
    public MediaType mediaType;
    public VideoBitrateMode bitrateMode;
    public boolean videoEnabled;
    public boolean hasVideo;
    public boolean holdVideo;
    public boolean ec;
    public Protocol protocol;
    public String appInfo;
    public String targetId;
    public String zone;
    public String commParam;
    public CallStateHolder stateHolder;
    // The session parameters a call connection hands the engine (CallConnectionBase): the app type
    // it registered with, the call's time stamps, end-to-end encryption and the offered call's token.
    public String regAppType;
    public long preTimeStamp;
    public long postTimeStamp;
    public boolean enableE2ee;
    public String callToken;

    @Override
    public String toString() {
        return "BaseCallParam[" + targetId + ", " + zone + ", " + mediaType + ", " + protocol + ", " + hasVideo + ", " + holdVideo + ", " + ec + "]";
    }
}
