package app.location.picker

import com.linecorp.line.media.picker.fragment.location.LocationTracker
import kotlin.jvm.internal.Lambda

class SearchErrorForwarder(val owner: LocationTracker) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val exception = error as Exception
        owner.callback?.onFailure(exception)
        // The flag is cleared after onFailure returns, and also when no callback is set.
        owner.requesting.set(false)
    }
}
