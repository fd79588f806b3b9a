package app.orientation

import android.content.Context
import android.content.res.Configuration

/** Tells its listener whether the screen is in landscape, each time it is asked to look again. */
class OrientationController(
    private val context: Context?,
    private val onOrientation: (Boolean) -> Unit,
) {
    /** Hands the listener whether the current configuration is landscape. */
    fun refresh() {
        val configuration = context?.resources?.configuration ?: return
        onOrientation(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** After a configuration change: the same as refresh. */
    fun onConfigurationChanged() = refresh()
}
