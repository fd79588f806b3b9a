package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.node.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import modifier.OnPositionedModifier

class AwaitFirstLayoutModifier : OnPositionedModifier {
    @JvmField
    var c = false

    @JvmField
    var d: Continuation<Unit>? = null

    suspend fun waitForFirstLayout() {
        if (c) return
        // It's enough to only keep the tail, since all waiting functions are resumed when the first
        // layout is detected
        val old = d
        // Only the newest waiter is stored; each waiter resumes the one before it after it wakes,
        // so one resume wakes all of them.
        suspendCoroutine<Unit> {
            d = it
        }
        old?.resume(Unit)
    }

    /**
     * Acts only on the first positioning; after that c stays true and later callers of
     * waitForFirstLayout return at once.
     */
    override fun r(coordinates: k_2) {
        if (!c) {
            c = true
            d?.resume(Unit)
            d = null
        }
    }
}
