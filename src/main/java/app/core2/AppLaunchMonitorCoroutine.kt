/*
 * Checks how the app was launched. On a first install under certain locales, it initializes the
 * log sender and sends an event with category launch and action installed.
 */
package app.core2

import analytics.event.TemporaryEvent
import analytics2.EventParamsKt
import app.monitor.AppLaunchStateMonitor
import com.linecorp.lorlevik.LorleVikApplication
import java.util.Locale
import com.cyvevik.transport.r_2

suspend fun LorleVikApplication.appLaunchMonitor() {
    val launchState = appLaunchStateMonitor.detectLaunchState()
    r_2.o("installStatus", launchState.toString())
    if (launchState == AppLaunchStateMonitor.LaunchState.FirstInstall) {
        // Traditional Chinese is matched by language zh with script Hant. zh with any other
        // script, such as Hans, is skipped.
        val appLanguage = Locale.getDefault().language
        // The install event is only sent for these locales
        if (appLanguage == "en" || appLanguage == "ja" || appLanguage == "th" || (appLanguage == "zh" && Locale.getDefault().script == "Hant")) {
            // init runs right before logEvent, so the sender is set up before the event goes out.
            logSender.init()
            logSender.logEvent(TemporaryEvent(EventParamsKt.withAction(TemporaryEvent.Builder().apply { category = "launch" }, "installed") as TemporaryEvent.Builder))
        }
    }
}
