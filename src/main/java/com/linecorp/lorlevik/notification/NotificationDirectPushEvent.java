/*
 * Event object that carries one PushMessage. Equality, hashing and text form all come from that
 * message alone, so two events with equal messages are interchangeable.
 */
package com.linecorp.lorlevik.notification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDirectPushEvent {
    private final PushMessage message;

    public NotificationDirectPushEvent(PushMessage message) {
        // Rejects null here, so message is never null for any constructed event.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final PushMessage getMessage() {
        return this.message;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationDirectPushEvent) {
                NotificationDirectPushEvent event = (NotificationDirectPushEvent) other;
                // Events are equal exactly when their messages are equal under PushMessage.equals.
                if (Intrinsics.areEqual(this.message, event.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        PushMessage message = this.message;
        return message != null ? message.hashCode() : 0;
    }

    public String toString() {
        return "NotificationDirectPushEvent(message=" + this.message + ")";
    }
}
