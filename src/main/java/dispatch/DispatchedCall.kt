package dispatch

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/** A dispatched continuation that keeps a cancellable call for reuse (or DispatchSymbols.reusableClaimed while it is claimed). */
abstract class DispatchedCall<T> : Continuation<T> {
    @Volatile
    @JvmField
    var reusable: Any? = null

    companion object {
        @JvmField
        val reusableState: AtomicReferenceFieldUpdater<DispatchedCall<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedCall::class.java, Any::class.java, "reusable")
    }
}
