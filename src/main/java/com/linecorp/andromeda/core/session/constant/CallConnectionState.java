/*
 * Maps integer connection codes to call connection states; fromId returns the matching constant,
 * or null when none matches.
 */
package com.linecorp.andromeda.core.session.constant;

public enum CallConnectionState {
    READY(0),

    CONNECTED(1),

    /**
     * Code 2 is unused, so from here codes stop matching ordinals, and fromId(2) returns null.
     */
    SERVICE_AVAILABLE(3),
    DISCONNECTED(4),

    RELEASED(5),

    RETRYING(10),
    RESERVED(11);

    public final int code;

    CallConnectionState(int code) {
        this.code = code;
    }

    public static CallConnectionState fromId(int id) {
        for (CallConnectionState state : CallConnectionState.values())
            if (state.code == id)
                return state;

        return null;
    }
}
