/*
 * Ties this scope's coroutine context to a lifecycle, so its coroutines are cancelled once the
 * lifecycle is destroyed. The constructor cancels at once if the lifecycle is already destroyed.
 * register then adds this scope as an observer on the main dispatcher, and each later event is
 * checked for destruction.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class LifecycleCoroutineScopeImpl(
    override val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope(), LifecycleEventObserver {

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // DESTROYED is the lowest state, so "<= 0" matches only DESTROYED; the observer is removed
        // before the context is cancelled.
        if (lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }

    fun register() {
        launch(Dispatchers.Main.immediate) {
            if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                lifecycle.addObserver(this@LifecycleCoroutineScopeImpl)
            } else {
                coroutineContext.cancel()
            }
        }
    }
}
