/*
 * Media of a call, audio only or audio with video, keyed by int id.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum MediaType {
    AUDIO(1),
    AUDIO_VIDEO(3);

    @Keep
    public final int id;

    MediaType(int id) {
        this.id = id;
    }

    /**
     * Unknown ids, such as 2, fall back to AUDIO, so the result is never null.
     */
    public static MediaType fromId(int id) {
        for (MediaType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return AUDIO;
    }
}
