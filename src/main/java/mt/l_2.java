package mt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx.coroutines' CancellableContinuationImpl under its merged name: t() makes it cancellable,
 * v() adds a cancellation handler, j() resumes it with a result, s() gives the result or suspends.
 */
public class l_2<T> extends CancellableContinuationImpl<T> implements k_2<T> {
    public l_2(int resumeMode, Continuation<? super T> delegate) {
        super(delegate, resumeMode);
    }

    public final void t() {
        initCancellability();
    }

    public final void v(Function1<? super Throwable, Unit> handler) {
        invokeOnCancellation(handler);
    }

    @Override
    public final void j(Object result) {
        resumeWith(result);
    }

    public final Object s() {
        return getResult();
    }
}
