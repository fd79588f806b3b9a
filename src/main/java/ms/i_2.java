package ms;

import kotlin.ResultKt;

/**
 * Kotlin's ResultKt under the name the callers use.
 */
public final class i_2 {
    private i_2() {
    }

    /** createFailure */
    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** throwOnFailure */
    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
