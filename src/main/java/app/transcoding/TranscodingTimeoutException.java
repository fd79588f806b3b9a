/*
 * Checked exception with a required message that behaves as a value: its equality, hash and string
 * form depend only on that message.
 */
package app.transcoding;

import kotlin.jvm.internal.Intrinsics;
import helpers.StringBuilderHelper;

public final class TranscodingTimeoutException extends Exception {

    /**
     * Kept apart from the superclass message, which is never set here; getMessage returns this
     * field instead.
     */
    public final String message;

    public TranscodingTimeoutException(String message) {
        // A null message is rejected here, so hashCode and equals can rely on it.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranscodingTimeoutException)) {
            return false;
        }
        String otherMessage = ((TranscodingTimeoutException) o).message;
        // Two instances are equal when their messages match; the stack trace and cause are
        // ignored.
        if (!Intrinsics.areEqual(this.message, otherMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.finish(new StringBuilder("TranscodingTimeoutException(message="), this.message, ')');
    }
}
