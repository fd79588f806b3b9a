/*
 * Adapts a one-argument function into an ExceptionHandler, so handling an exception returns
 * whatever the function computes from it.
 */
package app.call.adapter;

import app.function.Function1;

import java.io.IOException;

import u3.ExceptionHandler;
import u3.HandlerException;

public final class FunctionAdapter<T> implements ExceptionHandler<T> {

    public final Function1<HandlerException, T> function;

    public FunctionAdapter(Function1<? super HandlerException, ? extends T> function) {
        // The wildcard bounds fit handle: the function accepts any HandlerException and yields a
        // T.
        this.function = (Function1<HandlerException, T>) function;
    }

    /**
     * @return the function's result for the given exception
     */
    @Override
    public final T handle(HandlerException call) throws IOException {
        return function.invoke(call);
    }
}
