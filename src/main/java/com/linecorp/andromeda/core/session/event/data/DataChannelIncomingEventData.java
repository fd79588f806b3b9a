/*
 * Event payload for an incoming data channel.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;
import androidx.datastore.preferences.protobuf.v_2;

public class DataChannelIncomingEventData {

    @Keep
    public DataChannelIncomingEventData(int channelId, int protocolId) {
        this.channelId = channelId;
        // The matching protocol is searched for but not kept.
        for (int item : v_2.b(4)) {
            if (v_2.a(item) == protocolId) {
                break;
            }
        }
    }

    /**
     * Channel id stored exactly as passed; it is the only value the constructor keeps.
     */
    public final int channelId;
}
