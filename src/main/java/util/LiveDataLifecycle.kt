package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.livedata.LifecycleLiveDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** This live data, observed for as long as owner's lifecycle lets it deliver. */
fun <T> LiveData<T>.wrapWithLifecycle(owner: LifecycleOwner): LifecycleLiveDataAdapter<T> =
    LifecycleLiveDataAdapter({ this }, owner)

/** Runs block each time owner reaches STARTED, cancelled when it drops below. */
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}

@JvmName("repeatOnStartedOf")
fun repeatOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.repeatOnStarted(block)
