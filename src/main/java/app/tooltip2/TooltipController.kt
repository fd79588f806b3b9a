/*
 * Shows a one-time hint popup next to an anchor view, unless the stored setting for its preference
 * key is already true. show creates the TooltipView, or clears it to null when the setting is
 * true. showAt then opens that view's popup below or above the anchor and can start a main-thread
 * timer that hides it again. dismiss hides and closes it, so show must run first, because showAt
 * and dismiss do nothing while tooltip is null.
 */
package app.tooltip2

import android.content.Context
import android.util.Log
import android.view.View
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import prefs.EditPrefKey
import app.tooltip.TooltipHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class TooltipController : TooltipHandler {
    /**
     * Holds the tooltip built by the last show call. It is null when the setting for the key was
     * true, and every later showAt then returns at once.
     */
    var tooltip: TooltipView? = null

    override fun show(
        context: Context,
        pref: EditPrefKey,
        showAtTop: Boolean,
        verticalOffset: Int,
        anchorViewHeight: Int,
        duration: Int,
        delay: Int
    ) {
        // The settings store comes from MediaUtils.getOrCreate and is cast. The entry for pref is
        // cast to Boolean, so a null or non-Boolean value makes show throw.
        val settings = MediaUtils.getOrCreate(
            context,
            AppSettingsStore.KEY
        ) as AppSettingsStore
        tooltip = if (settings.getEntryValue(pref) as Boolean) {
            null
        } else {
            TooltipView(
                context,
                pref,
                showAtTop,
                verticalOffset,
                anchorViewHeight,
                duration,
                delay
            )
        }
    }

    override fun showAt(
        verticalOffset: Int,
        hideAfterSeconds: Int,
        anchor: View,
        showAtTop: Boolean
    ) {
        // Returns early when there is no tooltip, when it was dismissed, or when its popup is
        // already open, so repeated calls never stack popups.
        val tt = tooltip ?: return
        val controller = tt.controller
        if (controller.dismissed) {
            return
        }
        val window = controller.popup
        if (window.isShowing) {
            return
        }
        val location = IntArray(2)
        // A y position of 0 or less in the window counts as a layout not yet placed, and only a
        // debug log line results.
        anchor.getLocationInWindow(location)
        if (location[1] > 0) {
            var height = 0
            if (showAtTop) {
                // The content is measured with UNSPECIFIED specs to get its natural height before
                // the popup has been laid out.
                window.contentView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                height = window.contentView.measuredHeight + anchor.height
            }
            // With showAtTop the popup is raised by content plus anchor height. For example,
            // verticalOffset 10, content 40 and anchor 30 give 10 - 70 = -60.
            window.showAsDropDown(anchor, 0, verticalOffset - height)
            if (hideAfterSeconds > 0) {
                // hides the tooltip again after hideAfterSeconds
                controller.listeners.add(
                    Completable.timer(
                        hideAfterSeconds.toLong(),
                        TimeUnit.SECONDS,
                        AndroidSchedulers.mainThread()
                    )
                        .subscribe {
                            controller.hide()
                            controller.popup.dismiss()
                        }
                )
            }
        } else {
            Log.d(
                "TooltipController",
                "activity is not ready to show dialog"
            )
        }
    }

    override fun dismiss() {
        // Does nothing when no tooltip was created. popup.dismiss is called only while the popup
        // is showing, but hide() runs either way.
        tooltip?.controller?.run {
            hide()
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
    }
}
