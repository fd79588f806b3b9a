/*
 * Wraps a MIME type string as a value that equals another only when the strings are equal.
 * VideoPlayer's track listener receives an array of these. toString gives, for example,
 * mimeType=video/mp4.
 */
package video.player2;

import kotlin.jvm.internal.Intrinsics;

public final class MimeType {
    public final String mimeType;

    public MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MimeType)) {
            return false;
        }
        return Intrinsics.areEqual(this.mimeType, ((MimeType) other).mimeType);
    }

    public final int hashCode() {
        return this.mimeType.hashCode();
    }

    public final String toString() {
        return "mimeType=" + this.mimeType;
    }
}
