/*
 * Function1 that unboxes its Boolean argument and discards it, returning Unit; a non-Boolean
 * throws ClassCastException and null throws NullPointerException.
 */
package edgetoedge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final public class BooleanSink extends Lambda implements Function1 {
    public static final BooleanSink INSTANCE = new BooleanSink(1);

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public BooleanSink(int arity){
        super(arity);
    }
}
