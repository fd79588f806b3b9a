package bt;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin's function reference base (FunctionReferenceImpl) under the name the callers use.
 */
public class k_2 extends FunctionReferenceImpl {
    /** The bound receiver (CallableReference's receiver). */
    public final Object Y;

    @SuppressWarnings("rawtypes")
    public k_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.Y = receiver;
    }

    @SuppressWarnings("rawtypes")
    public k_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.Y = NO_RECEIVER;
    }
}
