package app.plugin

import android.app.Activity
import android.content.Context
import app.service.locator.ServiceLocator

/**
 * Told by the media picker when it closes, after it has asked to finish. The host's implementation
 * is found through ServiceLocator; with none, the picker's own finish is all that closing does.
 */
interface PickerExitListener {
    fun onPickerClosed(activity: Activity)

    /** The fallback: nothing to do beyond the picker's finish. */
    object FinishOnly : PickerExitListener {
        override fun onPickerClosed(activity: Activity) {
        }
    }

    companion object Key : ServiceLocator<PickerExitListener>() {
        override fun create(context: Context): PickerExitListener =
            ServiceLocator.resolveBest(context, sequenceOf<Any>(FinishOnly)) as PickerExitListener
    }
}
