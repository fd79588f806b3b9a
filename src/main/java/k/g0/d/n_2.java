package k.g0.d;

import java.io.Serializable;

/**
 * The older Kotlin runtime's Lambda (before its function base took a type argument) under the
 * name the callers use: the base of a lambda class, given its arity (the number of parameters).
 * The function type comes from the interface each lambda implements.
 */
public abstract class n_2 implements Serializable {
    protected n_2(int arity) {
    }
}
