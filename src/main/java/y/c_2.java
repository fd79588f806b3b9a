/*
 * A coroutine body built on ts.i_2 that holds b0 and finishes in one step. c treats its argument
 * as the Continuation, creates a fresh c_2 bound to the same b0, and runs t with Unit immediately.
 * As a result, each call to c calls b_2.b on b0 exactly once.
 */
package y;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

@DebugMetadata(c = "androidx.compose.animation.core.Animatable$stop$2", f = "Animatable.kt", l = {}, m = "invokeSuspend")
public final class c_2 extends ts.i_2 implements at.l_2 {

    public final b_2<Object, p_2> b0;

    public c_2(b_2<Object, p_2> animatable, Continuation<? super c_2> continuation) {
        super(1, (Continuation) continuation);
        b0 = animatable;
    }

    @Override
    public final Object c(Object value) {
        Continuation continuation = (Continuation) value;
        return new c_2(b0, continuation).t(Unit.INSTANCE);
    }

    // Checks result with ms.i_2.b, calls b_2.b on b0, and returns Unit.INSTANCE without suspending.
    @Override
    public final Object t(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        b_2.b(b0);
        return Unit.INSTANCE;
    }
}
