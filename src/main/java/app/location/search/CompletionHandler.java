/*
 * Completes a future from a completion cause. A CancellationException cancels the future, any
 * other throwable fails it, and null sets it to the deferred's completed result. The completer's
 * tag, future and cancellation future are cleared only when the delegate accepts that outcome.
 */
package app.location.search;

import app.function.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

import mt.DeferredValue;

import kotlin.Unit;

import p2.CompleterFuture;
import p2.FutureCompleter;

public final class CompletionHandler extends Lambda implements Function1 {

    public final FutureCompleter<Object> completer;
    public final DeferredValue<Object> deferred;

    public CompletionHandler(FutureCompleter<Object> completer, DeferredValue<Object> deferred) {
        super(1);
        this.completer = completer;
        this.deferred = deferred;
    }

    /**
     * The argument is the completion cause, with null meaning normal completion; Unit is returned
     * to satisfy the function contract.
     */
    @Override
    public final Object invoke(Object value) {
        Throwable cause = (Throwable) value;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                FutureCompleter<Object> completer = this.completer;
                // Marked before the attempt, so it is recorded even when the future is already
                // null or refuses the outcome.
                completer.attemptedSetting = true;
                CompleterFuture<Object> future = completer.future;
                // cancel(true) allows interrupting a running task; a false return leaves the
                // completer's references in place.
                if (future != null && future.delegate.cancel(true)) {
                    this.completer.tag = null;
                    this.completer.future = null;
                    this.completer.cancellationFuture = null;
                }
            } else {
                FutureCompleter<Object> completer = this.completer;
                completer.attemptedSetting = true;
                CompleterFuture<Object> future = completer.future;
                // Like cancel and set, setException reports whether the delegate took the outcome,
                // and clearing happens only then.
                if (future != null && future.delegate.setException(cause)) {
                    this.completer.tag = null;
                    this.completer.future = null;
                    this.completer.cancellationFuture = null;
                }
            }
        } else {
            Object result = this.deferred.getCompleted();
            FutureCompleter<Object> completer = this.completer;
            completer.attemptedSetting = true;
            CompleterFuture<Object> future = completer.future;
            if (future != null && future.delegate.set(result)) {
                this.completer.tag = null;
                this.completer.future = null;
                this.completer.cancellationFuture = null;
            }
        }
        return Unit.INSTANCE;
    }
}
