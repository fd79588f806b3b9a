/*
 * Rethrows any failure of a scheduler supplier, a null result included, through c_2.c. Routes
 * errors that have nowhere to go to the current thread's uncaught exception handler after printing
 * them.
 */
package app.rx;

import hr.Scheduler;

import java.util.Objects;

import jr.a_2;
import jr.b_2;

import kr.Supplier;

import ur.c_2;

public final class RxPlugins {
    public static Scheduler callSchedulerSupplier(Supplier<Scheduler> supplier) {
        try {
            Object scheduler = supplier.get();
            // A null result throws NullPointerException, which the catch below hands to c_2.c like
            // any other failure.
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable th) {
            throw c_2.c(th);
        }
    }

    public static void deliverError(Throwable error) {
        if (error == null) {
            error = c_2.a("onError called with a null Throwable.");
        } else if (!(error instanceof b_2) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof a_2)) {
            error = new jr.c_2("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + error, error);
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no handler is
        // set.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
