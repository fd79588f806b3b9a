package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** A LiveData together with the lifecycle owner its observers are tied to. */
class LifecycleLiveData<T>(val liveData: LiveData<T>, val owner: LifecycleOwner) {

    /** Observes every value while the owner is at least started. */
    fun observe(observer: Observer<in T>) = liveData.observe(owner, observer)

    /** Observes the values that are not null. */
    fun observeNonNull(observer: Observer<in T>) = subscribe { observer.onChanged(it) }

    /** Hands the values that are not null to onValue. */
    fun subscribe(onValue: (T & Any) -> Unit) = liveData.observe(owner) { if (it != null) onValue(it) }
}

/** Ties this LiveData's observers to owner's lifecycle. */
fun <T> LiveData<T>.wrapWithLifecycle(owner: LifecycleOwner) = LifecycleLiveData(this, owner)
