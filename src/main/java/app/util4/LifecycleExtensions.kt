/*
 * Runs block each time the owner enters STARTED and cancels it when the owner falls below STARTED,
 * inside lifecycleScope.
 */
package app.util4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun LifecycleOwner.repeatOnStarted(block: suspend () -> Unit) {
    this.lifecycleScope.launch {
        this@repeatOnStarted.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}
