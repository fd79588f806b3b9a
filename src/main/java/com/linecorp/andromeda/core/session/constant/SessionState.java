/*
 * Maps integer session codes to states; codes 0 to 4 equal each constant's ordinal, and fromId
 * returns null for any other id.
 */
package com.linecorp.andromeda.core.session.constant;

public enum SessionState {
    READY(0),
    CONNECTED(1),
    DISCONNECT(2),
    RELEASED(3),
    RESERVED(4);

    public final int code;

    SessionState(int code) {
        this.code = code;
    }

    public static SessionState fromId(int id) {
        for (SessionState state : SessionState.values())
            if (state.code == id)
                return state;

        return null;
    }
}
