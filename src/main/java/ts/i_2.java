package ts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;

/**
 * Kotlin's SuspendLambda under the name the callers use: r is create, t is invokeSuspend. It
 * implements FunctionBase raw, as the callers implement the function types raw.
 */
@SuppressWarnings("rawtypes")
public abstract class i_2 extends ContinuationImpl implements FunctionBase, SuspendFunction {
    private final int arity;

    @SuppressWarnings("unchecked")
    public i_2(int arity, Continuation<?> completion) {
        super((Continuation<Object>) completion);
        this.arity = arity;
    }

    public abstract Continuation<Unit> r(Object value, Continuation<?> completion);

    public abstract Object t(Object result);

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return r(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
