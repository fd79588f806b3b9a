package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope on the main thread bound to owner's lifecycle: what it launched is cancelled
 * when the owner reaches event, or is destroyed.
 */
class LifecycleStopObserver(owner: LifecycleOwner, private val event: Event) : CoroutineScope, LifecycleEventObserver {
    enum class Event(val lifecycleEvent: Lifecycle.Event) {
        ON_STOP(Lifecycle.Event.ON_STOP),
    }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event.lifecycleEvent || event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            cancel()
        }
    }
}
