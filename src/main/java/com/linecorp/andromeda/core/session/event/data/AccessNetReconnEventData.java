/*
 * Immutable event payload reporting an access-network reconnect. It holds one flag telling whether
 * the local side is the one that reconnected, and toString prints it.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class AccessNetReconnEventData {

    @Keep
    public AccessNetReconnEventData(boolean localReconnected) {
        this.localReconnected = localReconnected;
    }

    public final boolean localReconnected;

    @Override
    public String toString() {
        return "AccessNetReconnEventData{" +
                "localReconnected=" + localReconnected +
                '}';
    }

}
