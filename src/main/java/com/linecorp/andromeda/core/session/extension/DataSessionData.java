package com.linecorp.andromeda.core.session.extension;

/** Data received on a call's data session: who sent it and its bytes. */
public final class DataSessionData {
    public final String sender;
    public final byte[] payload;

    public DataSessionData(String sender, byte[] payload) {
        this.sender = sender;
        this.payload = payload;
    }

    /** The same data as sent by the given user. */
    public DataSessionData overrideSender(String userId) {
        return new DataSessionData(userId, payload);
    }
}
