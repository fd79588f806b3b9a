package com.linecorp.lorlevik.api;

import com.google.gson.annotations.SerializedName;
import k.g0.d.m_2;

public final class CallSessionRequest {
    /**
     * Serialized under the JSON key "chatId"; equals, hashCode and toString depend on this field
     * alone.
     */
    @SerializedName("chatId")
    private final String chatId;

    public CallSessionRequest(String chatId) {
        m_2.e(chatId, "chatId");
        this.chatId = chatId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CallSessionRequest) {
                CallSessionRequest callSessionRequest = (CallSessionRequest) other;
                return m_2.a(this.chatId, callSessionRequest.chatId);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.chatId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "CallSessionRequest(chatId=" + this.chatId + ")";
    }
}
