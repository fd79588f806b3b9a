package app.tooltip

import android.content.Context
import android.view.View
import prefs.EditPrefKey

/** Shows one tooltip for a stored preference key at an anchor view, and dismisses it. */
interface TooltipHandler {
    fun show(context: Context, pref: EditPrefKey, showAtTop: Boolean, verticalOffset: Int, anchorViewHeight: Int, duration: Int, delay: Int)

    fun showAt(verticalOffset: Int, hideAfterSeconds: Int, anchor: View, showAtTop: Boolean)

    fun dismiss()
}
