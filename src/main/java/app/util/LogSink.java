package app.util;

import java.io.Closeable;

/**
 * Kotlin's Closeable.use ending (kotlin.io.CloseableKt.closeFinally) under the name the callers use:
 * closes the resource; a failure to close is added to the error that ended the block, if any.
 */
public final class LogSink {
    private LogSink() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }
}
