package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs block each time owner reaches STARTED, cancelled when it drops below. */
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}

@JvmName("repeatOnStartedOf")
fun repeatOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.repeatOnStarted(block)
