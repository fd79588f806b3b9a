/*
 * Lifecycle states of a call, each tied to an int id, with a lookup from id.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum CallState {
    IDLE(0),
    WAIT_ACCEPT(1),
    OFFER_NEW_CALL(2),
    CONNECTED(3),
    SERVICE_AVAILABLE(4),
    DISCONNECTED(5),
    RELEASED(6);

    @Keep
    public final int id;

    CallState(int id) {
        this.id = id;
    }

    /**
     * Scans values() linearly. An id with no match, such as 7, yields null rather than a default.
     */
    public static CallState fromId(int id) {
        for (CallState state : CallState.values())
            if (state.id == id)
                return state;

        return null;
    }
}
