/*
 * Immutable payload for an access network becoming unavailable. It records whether the local side
 * lost the network and how many seconds remain before disconnection.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class AccessNetUnavailEventData {

    @Keep
    public AccessNetUnavailEventData(boolean localUnavailable, int willDisconnectAfterSec) {
        this.localUnavailable = localUnavailable;
        this.willDisconnectAfterSec = willDisconnectAfterSec;
    }

    public final boolean localUnavailable;
    /**
     * Seconds until disconnection, stored as given with no range check. toString prints it inside
     * quotes although it is an int.
     */
    public final int willDisconnectAfterSec;

    @Override
    public String toString() {
        return "AccessNetUnavailEventData{" +
                "localUnavailable=" + localUnavailable +
                ", willDisconnectAfterSec='" + willDisconnectAfterSec + '\'' +
                '}';
    }

}
