package jobs

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/** A cancellable call over a continuation: its resume mode, its decision and its state (StateMarkers.active until it completes). */
class CancellableCall<T>(@JvmField val resumeMode: Int, @JvmField val delegate: Continuation<T>) {
    @Volatile
    @JvmField
    var decision: Int = 0

    @Volatile
    @JvmField
    var state: Any? = StateMarkers.active

    /** The handle of the parent job it is attached to, if any. */
    @JvmField
    var parentHandle: kotlinx.coroutines.DisposableHandle? = null

    /** Detaches this call from its parent job. */
    fun detachChild() {
        parentHandle?.dispose()
        parentHandle = null
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<CancellableCall<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(CancellableCall::class.java, Any::class.java, "state")

        @JvmField
        val decisionUpdater: AtomicIntegerFieldUpdater<CancellableCall<*>> =
            AtomicIntegerFieldUpdater.newUpdater(CancellableCall::class.java, "decision")
    }
}
