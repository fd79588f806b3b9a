package ms;

import kotlin.Result;

/**
 * Kotlin's Result under the name the callers use.
 */
public final class h_2 {
    private h_2() {
    }

    /** exceptionOrNull: the failure's exception, null for a success. */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
