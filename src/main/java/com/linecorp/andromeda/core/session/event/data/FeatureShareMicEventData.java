/*
 * Immutable payload pairing a user id with that user's microphone mute flag. Both are stored as
 * passed and printed by toString.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class FeatureShareMicEventData {

    @Keep
    public FeatureShareMicEventData(String userId, boolean mute) {
        this.userId = userId;
        this.mute = mute;
    }

    public final String userId;
    public final boolean mute;

    @Override
    public String toString() {
        return "FeatureShareMicEventData{" +
                "userId=" + userId +
                ", mute=" + mute +
                '}';
    }
}
