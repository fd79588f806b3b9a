/*
 * Forwards direct-push notification events to the web app while the fragment's view is at least
 * started. Each event from the shared flow goes to PushPayloadCollector. It wraps the push's JSON
 * payload as a NotificationDirectPush JavaScript event and passes it to the fragment's
 * WebViewController.
 */
package app.webview

import app.bridge.JavaScriptEvent
import app.notification2.NotificationDirectPushEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import logging.AppLog
import org.json.JSONObject

class CollectPushNotificationEvent(
    private val fragment: com.linecorp.lorlevik.webview.LorleVikWebAppFragment,
    private val pushEvents: SharedFlow<NotificationDirectPushEvent>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        // The block is cancelled when the view lifecycle drops below STARTED and runs again when
        // it returns. While it is cancelled, events reach this collector only if the SharedFlow
        // replays them.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pushEvents.collect(PushPayloadCollector(fragment))
        }
    }

    private class PushPayloadCollector(
        private val fragment: com.linecorp.lorlevik.webview.LorleVikWebAppFragment
    ) : FlowCollector<NotificationDirectPushEvent> {
        override suspend fun emit(value: NotificationDirectPushEvent) {
            // With no controller, or a page that has not finished loading successfully, the event
            // is dropped rather than queued.
            val presenter = fragment.webViewController ?: return
            val payload = value.message
            if (presenter.loadState != WebViewController.LoadState.SUCCEEDED) {
                AppLog.log("web app not ready -> do nothing")
                return
            }
            val eventName = JavaScriptEvent.NotificationDirectPush.INSTANCE.name
            val json = JSONObject(payload.pushPayloadJsonString)
            val outbound = JavaScriptEvent.toJson(eventName, null, json).toString()
            AppLog.log("send payload: $outbound")
            // sendEvent runs the script only while the WebView shows a page on the app's domain.
            presenter.sendEvent(outbound)
        }
    }
}
