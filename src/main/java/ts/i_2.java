package ts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under the name the callers use: r is create, t is invokeSuspend.
 */
public abstract class i_2 extends SuspendLambda {
    @SuppressWarnings("unchecked")
    public i_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    public abstract Continuation<Unit> r(Object value, Continuation<?> completion);

    public abstract Object t(Object result);

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return r(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
