/*
 * Exception with a fixed message and value-style equality: all instances are equal and share a
 * hash code, because equals and hashCode compare only the message string.
 */
package app.media.transcode;

import kotlin.jvm.internal.Intrinsics;
import helpers.StringBuilderHelper;

public final class TranscodingCancelException extends Exception {

    /**
     * Throwable's own detail message stays null because the default super constructor runs;
     * getMessage returns this field instead.
     */
    public final String message = "transcoding is canceled.";

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the other object to be a TranscodingCancelException; any other exception type is
        // never equal, even with the same text.
        return (obj instanceof TranscodingCancelException) && Intrinsics.areEqual(this.message, ((TranscodingCancelException) obj).message);
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    /**
     * Yields TranscodingCancelException(message=transcoding is canceled.) rather than Throwable's
     * default class-name format.
     */
    public final String toString() {
        return StringBuilderHelper.append(new StringBuilder("TranscodingCancelException(message="), this.message, ')');
    }
}
