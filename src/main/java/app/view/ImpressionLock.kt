package app.view

import android.view.View
import android.view.ViewTreeObserver

/** Keeps the pre-draw listeners given to a view's tree observer, so each one is added once. */
class ImpressionLock(val view: View) {
    val listeners = LinkedHashSet<Listener>()

    /** The view's tree observer while it is alive, else null. */
    fun viewTreeObserver(): ViewTreeObserver? = view.viewTreeObserver.takeIf { it.isAlive }

    inner class Listener(private val onPreDraw: () -> Boolean) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean = onPreDraw.invoke()
    }
}
