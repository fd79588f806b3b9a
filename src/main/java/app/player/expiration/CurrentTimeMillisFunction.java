/*
 * Wraps System.currentTimeMillis as a shared, no-argument Function0 that returns the current
 * wall-clock time in milliseconds as a boxed Long. The constructor only passes its reflective
 * description to the base class.
 */
package app.player.expiration;

import kotlin.jvm.functions.Function0;

import bt.k_2;

public final class CurrentTimeMillisFunction extends k_2 implements Function0 {
    public static final CurrentTimeMillisFunction instance = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
