package app.tooltip

import android.content.Context
import android.view.View
import prefs.EditPrefKey

/** Shows a tooltip of a layout and a text for a stored key, and places it at an anchor. */
object Tooltip {
    /** Builds the tooltip (unless the key says it was seen); it keeps the layout's width and reacts to a tap on its text. */
    @JvmStatic
    fun show(tip: TooltipHandler, context: Context, key: EditPrefKey, offsetPx: Int, textRes: Int) {
        tip.show(context, key, false, offsetPx, textRes, 0, 0)
    }

    /** Shows the tooltip above the anchor, moved by the vertical offset, until it is dismissed. */
    @JvmStatic
    fun update(tip: TooltipHandler, anchor: View, verticalOffset: Int) {
        tip.showAt(verticalOffset, 0, anchor, true)
    }
}
