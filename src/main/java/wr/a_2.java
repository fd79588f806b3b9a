package wr;

import hr.m_2;

import kotlin.jvm.functions.Function0;

/**
 * Two merged names in one: Kotlin's Function0 (for the lambdas that implement it) and RxJava's
 * scheduler initialisation a(), which takes the scheduler the supplier gives.
 */
public interface a_2<R> extends Function0<R> {
    static m_2 a(kr.e_2<?> supplier) {
        try {
            Object scheduler = supplier.get();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Supplier result can't be null");
            }
            return (m_2) scheduler;
        } catch (Throwable error) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(error);
        }
    }
}
