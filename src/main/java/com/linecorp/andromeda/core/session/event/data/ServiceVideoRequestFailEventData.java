package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import session.VideoTerminationCode;

@Keep
public class ServiceVideoRequestFailEventData {

    /**
     * terminationCode stays null when no code matches, and toString prints "null" for it.
     */
    @Keep
    public ServiceVideoRequestFailEventData(String id, int videoTerminationCodeInt) {
        this.id = id;

        VideoTerminationCode terminationCode = null;
        for (VideoTerminationCode item: VideoTerminationCode.values()) {
            if (item.code == videoTerminationCodeInt) {
                terminationCode = item;
                break;
            }
        }
        this.terminationCode = terminationCode;
    }

    public final String id;
    public final VideoTerminationCode terminationCode;

    @Override
    public String toString() {
        return "ServiceVideoRequestFailEventData{" +
                "id='" + id + '\'' +
                ", terminationCode=" + terminationCode +
                '}';
    }

}
