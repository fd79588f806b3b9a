/*
 * Forwards a search failure to the owning LocationTracker's callback as an Exception, then sets
 * its requesting flag to false.
 */
package app.location.picker

import at.l_2
import com.linecorp.line.media.picker.fragment.location.LocationTracker
import kotlin.jvm.internal.Lambda

class SearchErrorForwarder(val owner: LocationTracker) : Lambda<Unit>(1), l_2<Throwable, Unit> {
    override fun c(error: Throwable) {
        val exception = error as Exception
        owner.callback?.onFailure(exception)
        owner.requesting.set(false)
    }
}
