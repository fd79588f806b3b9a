/*
 * Holds a chat push's message id and bases value equality, hashing and the text form on that id
 * alone.
 */
package com.linecorp.lorlevik.notification;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.z0_2;

import annotations.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class ChatPushCustomParameters {
    public static final Companion Companion = new Companion();
     
    @b_2("messageId")
    private String messageId;
     
    public static final class Companion {
    }
     
    public final String getMessageId() {
        return this.messageId;
    }
     
    public final boolean equals(Object other) {
        // Two instances match when their message ids match, and Intrinsics.areEqual treats two
        // null ids as equal.
        return this == other || ((other instanceof ChatPushCustomParameters) && Intrinsics.areEqual(this.messageId, ((ChatPushCustomParameters) other).messageId));
    }
     
    public final int hashCode() {
        // Hashes only messageId, the same field equals compares, so equal instances share a hash.
        return this.messageId.hashCode();
    }
     
    @NonNull
    public final String toString() {
        return z0_2.c("LorleVikChatPushCustomParameters(messageId=", this.messageId, ")");
    }
}
