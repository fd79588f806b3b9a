/*
 * Function reference bound to a SwipeController: it unboxes a number argument to float and passes
 * it to the controller's setOffset.
 */
package app.belberix;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OffsetCallback extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object object) {
        // The argument must be a Number and the receiver a SwipeController, or the casts throw.
        float offset = ((Number) object).floatValue();

        ((SwipeController) receiver).setOffset(offset);

        return Unit.INSTANCE;
    }

    public OffsetCallback(int arity,
                          Object receiver,
                          Class owner,
                          String name,
                          String implementation,
                          int flags) {
        super(arity, receiver, owner, name, implementation, flags);
    }
}
