/*
 * Request body that holds a single chat id. Gson serializes it under the key "chatId". Two
 * instances are equal when their chat ids are equal.
 */
package com.linecorp.lorlevik.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CallSessionRequest {
    @SerializedName("chatId")
    private final String chatId;

    public CallSessionRequest(String chatId) {
        // A null chatId throws here, so an instance built through this constructor always holds a
        // non-null id.
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.chatId = chatId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CallSessionRequest) {
                CallSessionRequest callSessionRequest = (CallSessionRequest) other;
                return Intrinsics.areEqual(this.chatId, callSessionRequest.chatId);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when chatId is null, matching equals, which treats two null ids as equal.
     */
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
