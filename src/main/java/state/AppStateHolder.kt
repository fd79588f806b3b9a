package state

import android.util.SparseArray

/**
 * JavaScript events waiting for the web app: one payload a kind (0 push click, 1 open URL, 2 open
 * view), a newer one replacing the older; sent in key order once the page has loaded.
 */
class AppStateHolder {
    val pendingEvents = SparseArray<String>()
}
