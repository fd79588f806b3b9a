package app.call.adapter;

import u3.ExceptionHandler;
import u3.HandlerException;

/**
 * Handler that never recovers: every exception passed in propagates unchanged.
 */
public final class ThrowingAdapter<T> implements ExceptionHandler<T> {

    /**
     * Rethrows the given exception instead of handling it.
     *
     * @return never
     */
    @Override
    public final T handle(HandlerException call) throws HandlerException {
        throw call;
    }
}
