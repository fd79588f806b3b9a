/*
 * Reports a failed video request for the user with the given id, together with the decoded video
 * end reason.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.VideoCallReason;

@Keep
public class ServiceVideoRequestFailEventData {

    @Keep
    public ServiceVideoRequestFailEventData(String id, int videoTerminationCodeInt) {
        this.id = id;

        // Takes the first VideoCallReason whose code equals the argument. No match leaves
        // terminationCode null, which toString prints as null.
        VideoCallReason terminationCode = null;
        for (VideoCallReason item: VideoCallReason.values()) {
            if (item.code == videoTerminationCodeInt) {
                terminationCode = item;
                break;
            }
        }
        this.terminationCode = terminationCode;
    }

    public final String id;
    public final VideoCallReason terminationCode;

    @Override
    public String toString() {
        return "ServiceVideoRequestFailEventData{" +
                "id='" + id + '\'' +
                ", terminationCode=" + terminationCode +
                '}';
    }

}
