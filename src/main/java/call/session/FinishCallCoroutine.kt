/*
 * Waits two seconds, then finishes the given call activity.
 */
package call.session

import com.linecorp.lorlevik.voip.ui.call.CallActivity
import kotlinx.coroutines.delay

internal suspend fun finishCall(activity: CallActivity) {
        delay(2000)
        activity.finish()
}
