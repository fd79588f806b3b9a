/*
 * Shows the silent-message send tooltip beside an anchor view, but only when the stored shown flag
 * is false, the settings store allows tooltips and the message is silent. The tooltip is created
 * at most once per instance. A pre-draw listener on the anchor's view tree then repositions it by
 * verticalOffset before each draw.
 */
package app.tooltip

import android.view.View
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import prefs.EditPrefKey.CHATROOM_SILENTMESSAGE_TOOLTIP_SHOWN
import app.view.ImpressionLock
import com.linecorp.lorlevik.R

class SilentMessageTooltip(
    private val anchorView: View,
    private val offset: Int,
    private val verticalOffset: Int,
    private val isSilentMessage: Boolean,
) {
    var tooltip: TooltipHandler? = null

    fun showSilentMessageTooltip() {
        val context = anchorView.context
        val appSettingsStore = MediaUtils.getOrCreate(context, AppSettingsStore)

        if (!(appSettingsStore.getEntryValue(CHATROOM_SILENTMESSAGE_TOOLTIP_SHOWN) as Boolean)) {
            if (MediaUtils.getOrCreate(anchorView.context, AppSettingsStore).canShowTooltip() && isSilentMessage) {
                // Later calls reuse the existing tooltip instead of showing a second one.
                if (tooltip == null) {
                    tooltip = MediaUtils.getOrCreate(anchorView.context, AppSettingsStore).createStore().also { tip ->
                        Tooltip.show(
                            tip = tip,
                            context = anchorView.context,
                            key = CHATROOM_SILENTMESSAGE_TOOLTIP_SHOWN,
                            offsetPx = offset,
                            R.string.chathistory_send_button_tooltip_for_silent_message
                        )
                    }
                }

                // Update the tooltip position before the anchor view is drawn
                val preDrawLock = ImpressionLock(anchorView)
                val observer = preDrawLock.viewTreeObserver()
                // Without a view tree observer no listener is attached, so the tooltip keeps its
                // first position.
                if (observer != null) {
                    val listener = preDrawLock.Listener {
                        tooltip?.let {
                            Tooltip.update(it, anchorView, verticalOffset)
                        }
                        // Returning true lets the pending draw proceed; false would cancel that
                        // frame.
                        true
                    }
                    // The listener reaches the observer only when add reports it as newly added to
                    // the lock's set.
                    if (preDrawLock.listeners.add(listener)) {
                        observer.addOnPreDrawListener(listener)
                    }
                }
            }
        }
    }
}
