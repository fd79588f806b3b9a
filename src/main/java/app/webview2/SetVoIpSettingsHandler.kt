/*
 * Handles the setVoIPSettings bridge event by merging the JSON fields over the stored call
 * settings and saving the result. The result is then passed to settingsUpdater, and a reply built
 * from callbackId is sent through settingsNotifier on the main thread. Any field missing from the
 * JSON keeps its stored value.
 */
package app.webview2

import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher
import call.AudioCallMode
import call.CallSettings
import call.VideoCallQuality
import com.linecorp.lorlevik.voip.CallSettingsStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class SetVoIpSettingsHandler(
    private val voipManager: CallSettingsStorage,
    private val settingsUpdater: suspend (CallSettings) -> Unit,
    private val settingsNotifier: (String) -> Unit
) : JsEventDispatcher.EventHandler() {

    override val name: String
        get() = "setVoIPSettings"

    override suspend fun handle(callbackId: String, data: JSONObject) {
        val existingVoIPSettings = voipManager.retrieveCallSettings()

        val shouldEnableFullHDVoice: Boolean =
            data.optBoolean("enableFullHDVoice", existingVoIPSettings.shouldEnableFullHDVoice)

        val audioCallMode: String =
            data.optString("audioCallMode", existingVoIPSettings.audioCallMode.value)

        val shouldUseOpenSL: Boolean =
            data.optBoolean("useOpenSL", existingVoIPSettings.shouldUseOpenSL)

        // isNull is true for a missing key or a JSON null, and either case keeps the stored value.
        // A present value that optBoolean cannot read gives false.
        val shouldEnableHighQualityVideo: Boolean? =
            if (data.isNull("enableHighQualityVideo"))
                existingVoIPSettings.shouldEnableHighQualityVideo
            else
                data.optBoolean("enableHighQualityVideo")

        val videoCallQuality: String? =
            (if (data.isNull("videoCallQuality")) null else data.optString("videoCallQuality"))
                ?: existingVoIPSettings.videoCallQuality?.value

        // An unknown audioCallMode string falls back to AUDIO_MODE_IN_COMMUNICATION, while an
        // unknown videoCallQuality maps to null rather than to the stored value.
        val voipSettings = CallSettings(
            /* shouldEnableFullHDVoice = */ shouldEnableFullHDVoice,
            /* audioCallMode = */ AudioCallMode.valueMap[audioCallMode] ?: AudioCallMode.AUDIO_MODE_IN_COMMUNICATION,
            /* shouldUseOpenSL = */ shouldUseOpenSL,
            /* shouldEnableHighQualityVideo = */ shouldEnableHighQualityVideo,
            /* videoCallQuality = */ videoCallQuality?.let(VideoCallQuality.valueMap::get)
        )

        // The settings are saved before settingsUpdater runs and before the reply is built, so a
        // save that throws stops both.
        voipManager.saveCallSettings(voipSettings)
        settingsUpdater(voipSettings)
        val response = JavaScriptEvent.UpdateVoIPSettings.INSTANCE.buildVoIPSettingsMessage(callbackId, voipSettings)
        withContext(Dispatchers.Main) {
            settingsNotifier(response)
        }
    }
}
