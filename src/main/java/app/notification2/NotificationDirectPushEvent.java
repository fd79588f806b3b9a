/*
 * Wraps a single PushMessage as an event value whose equality, hash and text form all come from
 * that message.
 */
package app.notification2;

import com.linecorp.lorlevik.notification.PushMessage;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDirectPushEvent {

    public final PushMessage message;

    public NotificationDirectPushEvent(PushMessage pushMessage) {
        this.message = pushMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationDirectPushEvent)) {
            return false;
        }
        // Intrinsics.areEqual treats two null messages as equal and otherwise uses the message's
        // own equals.
        return Intrinsics.areEqual(this.message, ((NotificationDirectPushEvent) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationDirectPushEvent(message=" + this.message + ')';
    }
}
