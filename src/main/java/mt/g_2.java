/*
 * Java-callable wrappers of launch, runBlocking and withContext. launch takes a bit mask of
 * defaulted arguments, and runBlocking turns an interruption into an unchecked exception.
 */
package mt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' builders (BuildersKt) under the name the callers use.
 */
public final class g_2 {
    private g_2() {
    }

    /**
     * launch with defaults: bit 1 of the mask leaves the context empty, bit 2 starts DEFAULT.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job c(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaultsMask) {
        // A null context is defaulted even when the bit is clear. A mask of 3 defaults both the
        // context and the start.
        if ((defaultsMask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaultsMask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /** runBlocking */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object d(CoroutineContext context, Function2 block) {
        try {
            // Called from Java, runBlocking declares InterruptedException.
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is wrapped, so callers further
            // up can still see it.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    /** withContext */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object f(Continuation continuation, CoroutineContext context, Function2 block) {
        // The continuation goes last. The call may return the coroutine suspension marker instead
        // of a value.
        return BuildersKt.withContext(context, block, continuation);
    }
}
