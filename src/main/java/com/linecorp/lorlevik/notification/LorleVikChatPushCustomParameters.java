/*
 * Holds the message id that Gson reads from a chat push's custom parameters, with equality and
 * text form based on that id alone.
 */
package com.linecorp.lorlevik.notification;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LorleVikChatPushCustomParameters {
    public static final Companion Companion = new Companion();
    /**
     * Gson fills this from the JSON key messageId and leaves it null when the key is absent.
     */
    @SerializedName("messageId")
    private String messageId;

    public final String getMessageId() {
        return this.messageId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorleVikChatPushCustomParameters)) {
            return false;
        }
        // Null ids compare equal to each other here.
        if (!Intrinsics.areEqual(this.messageId, ((LorleVikChatPushCustomParameters) obj).messageId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.messageId.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LorleVikChatPushCustomParameters(messageId=" + this.messageId + ")";
    }

    public static final class Companion {
    }
}
