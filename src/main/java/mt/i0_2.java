package mt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * kotlinx.coroutines' scope factories (CoroutineScopeKt) under the name the callers use.
 */
public final class i0_2 {
    private i0_2() {
    }

    /** CoroutineScope(context) */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** MainScope() */
    public static CoroutineScope b() {
        return CoroutineScopeKt.MainScope();
    }
}
