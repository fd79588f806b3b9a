/*
 * Exception with a fixed message and value-style equality: all instances are equal and hash alike,
 * because equals and hashCode use only the message string.
 */
package app.media.transcode;

import kotlin.jvm.internal.Intrinsics;
import helpers.StringBuilderHelper;

public final class VideoNotEditedException extends Exception {

    /**
     * Throwable's own detail message stays null because the default super constructor runs;
     * getMessage returns this field instead.
     */
    public final String message = "Video is not edited.";

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the other object to be a VideoNotEditedException; a TranscodingCancelException is
        // never equal here, even though its check follows the same pattern.
        return (obj instanceof VideoNotEditedException) && Intrinsics.areEqual(this.message, ((VideoNotEditedException) obj).message);
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return StringBuilderHelper.append(new StringBuilder("TranscodingFailureException(message="), this.message, ')');
    }
}
