package mt;

import kotlinx.coroutines.CancellableContinuation;

/** kotlinx.coroutines' CancellableContinuation under its merged name: j() resumes it with a result. */
public interface k_2<T> extends CancellableContinuation<T> {
    void j(Object result);
}
