/*
 * Unchecked fast-start exception whose message must be non-null; the Kotlin parameter check throws
 * at construction when it is null.
 */
package faststart;

import kotlin.jvm.internal.Intrinsics;

public final class FastStartRuntimeException extends RuntimeException {
    public final String message;

    public FastStartRuntimeException(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
