package bt;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin's function reference base (FunctionReferenceImpl) under the name the callers use.
 */
public class k_2 extends FunctionReferenceImpl {
    @SuppressWarnings("rawtypes")
    public k_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @SuppressWarnings("rawtypes")
    public k_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
