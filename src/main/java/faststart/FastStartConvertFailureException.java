/*
 * Checked exception for a failed fast-start conversion whose equality, hash and text all depend
 * only on the stored message.
 */
package faststart;

import kotlin.jvm.internal.Intrinsics;

import helpers.StringBuilderHelper;

public final class FastStartConvertFailureException extends Exception {
    public final String message;

    public FastStartConvertFailureException(String message) {
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FastStartConvertFailureException)) {
            return false;
        }
        // Two instances with the same message are equal regardless of stack trace or cause.
        return Intrinsics.areEqual(this.message, ((FastStartConvertFailureException) obj).message);
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        // For the message "bad" this gives FastStartConvertFailureException(message=bad).
        return StringBuilderHelper.buildString(new StringBuilder("FastStartConvertFailureException(message="), this.message, ')');
    }
}
