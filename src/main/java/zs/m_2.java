package zs;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the name the callers use.
 */
public abstract class m_2<R> extends Lambda<R> {
    public m_2(int arity) {
        super(arity);
    }
}
