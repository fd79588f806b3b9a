/*
 * Answers the requestDeviceToken bridge call with the current Firebase messaging token. Every call
 * is logged as a notification event, and the token is added as a parameter only when one exists.
 * When the token is missing, a log line also records the Google Play services status and the app
 * installer. The reply is an UpdateDeviceToken event with the callbackId, sent to the callback on
 * the main thread.
 */
package app.webview2

import android.content.Context
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher.EventHandler
import app.notification3.FirebaseMessagingUtil
import app.util4.PackageUtils
import analytics.event.TemporaryEvent
import analytics2.EventParamsKt
import analytics2.UtsLogSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sv.a_2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.json.JSONObject

class RequestDeviceTokenHandler(
    private val context: Context,
    private val deviceTokenService: UtsLogSender,
    private val callback: (String) -> Unit,
) : EventHandler() {
    override val name: String
        get() = "requestDeviceToken"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        val token = FirebaseMessagingUtil.getCurrentFirebaseMessagingToken()
        deviceTokenService.logEvent(
            TemporaryEvent(
                TemporaryEvent.Builder().apply {
                    category = "notification"
                    val action = "message.request_device_token"
                    EventParamsKt.withAction(this, action)
                    // Leaving the parameter out keeps a null token out of the logged event.
                    if (token != null) {
                        putParam("device_token", token)
                    }
                },
            ),
        )
        if (token == null) {
            a_2.a.i("LATAND-1081 Failed to get FCM token by requestDeviceToken bridge API call, googlePlayServiceCode=${GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)}, app installer=${PackageUtils.getInstallerName(context)}")
        }
        val message = JavaScriptEvent.toJson(
            JavaScriptEvent.UpdateDeviceToken.INSTANCE.name,
            callbackId,
            JSONObject().apply {
                // With a null token, org.json's put removes the key, so the reply then has no
                // deviceToken field.
                put("deviceToken", token)
            },
        ).toString()
        withContext(Dispatchers.Main) {
            callback(message)
        }
    }
}
