package k.g0.d;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin's FunctionReferenceImpl under the name the callers use: a reference to a member function,
 * bound to its receiver U.
 */
public abstract class k_2 extends FunctionReferenceImpl {
    public final Object U;

    protected k_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.U = receiver;
    }
}
