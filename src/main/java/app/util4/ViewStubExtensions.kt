/*
 * Defers inflating the stub until first access, then runs init once on the inflated view.
 */
package app.util4

import android.view.View
import android.view.ViewStub

internal fun <T : View> ViewStub.inflateLazily(init: (T) -> Unit): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        (inflate() as T).apply {
            init(this)
        }
    }
}
