package com.linecorp.andromeda.core.session.extension;

/** A peer's request to open a data session on a call. */
public final class DataSessionRequest {
    public final int sessionId;
    public final String sender;

    public DataSessionRequest(int sessionId, String sender) {
        this.sessionId = sessionId;
        this.sender = sender;
    }
}
