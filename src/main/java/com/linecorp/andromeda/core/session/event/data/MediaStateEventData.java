/*
 * Decodes a media-state event from three int codes. Supported media is resolved through
 * MediaType.fromId. The session state and the video end reason are resolved by scanning
 * SessionState and VideoCallReason for an entry whose code field equals the argument.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.MediaType;

import com.linecorp.andromeda.core.session.constant.SessionState;
import com.linecorp.andromeda.core.session.constant.VideoCallReason;

@Keep
public class MediaStateEventData {

    @Keep
    public MediaStateEventData(int supportMediaInt, int mediaStateInt, int videoTerminationCodeInt) {
        // An unknown media id becomes AUDIO, so supportMedia is never null.
        this.supportMedia = MediaType.fromId(supportMediaInt);

        // The state stays null when no SessionState code matches the argument.
        SessionState mediaState = null;
        for(SessionState item: SessionState.values()) {
            if (item.code == mediaStateInt) {
                mediaState = item;
                break;
            }
        }
        this.state = mediaState;

        // Left null when no VideoCallReason code matches. toString then prints only the state name
        // inside the brackets, with no comma.
        VideoCallReason code = null;
        for (VideoCallReason item: VideoCallReason.values()) {
            if (item.code == videoTerminationCodeInt) {
                code = item;
                break;
            }
        }
        this.videoTerminationCode = code;
    }

    public final MediaType supportMedia;
    public final SessionState state;
    public final VideoCallReason videoTerminationCode;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("MediaStateEventData[");
        stringBuilder.append(state.name());
        if (videoTerminationCode != null) {
            stringBuilder.append(", ").append(videoTerminationCode.name());
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
