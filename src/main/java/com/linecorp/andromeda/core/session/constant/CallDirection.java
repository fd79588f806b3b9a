/*
 * Maps integer call direction codes to constants; fromId scans all values and returns null, not
 * UNKNOWN, for an unmatched id.
 */
package com.linecorp.andromeda.core.session.constant;

public enum CallDirection {
    UNKNOWN(0),
    OUTGOING(1),
    INCOMING(2);

    public final int code;

    CallDirection(int code) {
        this.code = code;
    }

    public boolean isOutgoing() {
        return this == OUTGOING;
    }

    public static CallDirection fromId(int id) {
        for (CallDirection state : CallDirection.values())
            if (state.code == id)
                return state;

        return null;
    }
}
