/*
 * Keeps the user's call settings as one JSON string in a Preferences DataStore, which takes over
 * an older SharedPreferences file when it is first used. saveCallSettings maps CallSettings to
 * CallSettingsJson, turning the enums into their value strings, and writes the JSON.
 * retrieveCallSettings reads it back through Gson, looks the strings up in the enums' value maps
 * and falls back to CallSettings.DEFAULT when nothing readable is stored.
 */
package com.linecorp.lorlevik.voip

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import call.AudioCallMode
import call.CallSettings
import call.VideoCallQuality
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import app.util4.getPreferenceNullableData
import app.util4.setPreferenceData

class CallSettingsStorage(val context: Context) {

    /**
     * On first access, the migration copies the old SharedPreferences file into this DataStore.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "com.linecorp.lorlevik.call.datastore",
        produceMigrations = {
            listOf(
                SharedPreferencesMigration(context, "com.linecorp.lorlevik.call")
            )
        }
    )

    /**
     * Returns the same store as the member extension, for callers that hold a different Context.
     */
    fun dataStore(context: Context): DataStore<Preferences> = context.dataStore

    suspend fun retrieveCallSettings(): CallSettings {
        // null is passed as the fallback, so an absent key gives a null string here.
        val jsonString = context.dataStore.getPreferenceNullableData(CALL_SETTINGS_KEY, null)
        // A missing value or malformed JSON both give null here, so CallSettings.DEFAULT is
        // returned instead.
        val storedSettings = try {
            // Gson returns null for a null string, which is how a store with nothing saved reaches
            // the DEFAULT branch.
            Gson().fromJson(jsonString, CallSettingsJson::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        return if (storedSettings != null)
            // An unrecognised audio mode string falls back to AUDIO_MODE_IN_COMMUNICATION, and an
            // unrecognised video quality becomes null.
            CallSettings(
                /* shouldEnableFullHDVoice = */ storedSettings.shouldEnableFullHDVoice,
                /* audioCallMode = */ AudioCallMode.valueMap[storedSettings.audioCallMode] ?: AudioCallMode.AUDIO_MODE_IN_COMMUNICATION,
                /* shouldUseOpenSL = */ storedSettings.shouldUseOpenSL,
                /* shouldEnableHighQualityVideo = */ storedSettings.shouldEnableHighQualityVideo,
                /* videoCallQuality = */ storedSettings.videoCallQuality?.let { quality ->
                    VideoCallQuality.valueMap[quality]
                }
            )
        else
            CallSettings.DEFAULT
    }

    suspend fun saveCallSettings(settings: CallSettings) {
        // Example: a CallSettings whose videoCallQuality is null gives null here. Gson leaves null
        // fields out by default, so video_call_quality is absent from the JSON and is read back as
        // null.
        val callSettings = CallSettingsJson(
            shouldEnableFullHDVoice = settings.shouldEnableFullHDVoice,
            audioCallMode = settings.audioCallMode.value,
            shouldUseOpenSL = settings.shouldUseOpenSL,
            shouldEnableHighQualityVideo = settings.shouldEnableHighQualityVideo,
            videoCallQuality = settings.videoCallQuality?.value
        )
        // The settings are stored as one JSON string under CALL_SETTINGS_KEY, and they are read
        // back through the same CallSettingsJson shape.
        val jsonString = Gson().toJson(callSettings, CallSettingsJson::class.java)
        context.dataStore.setPreferenceData(CALL_SETTINGS_KEY, jsonString)
    }

    companion object {
        /**
         * Private, so only this class's save and retrieve read or write the JSON under this name.
         */
        private val CALL_SETTINGS_KEY = stringPreferencesKey("call_settings")
        val PUSH_MESSAGE_TIMESTAMP_KEY = longPreferencesKey("push_message_timestamp")
    }

    /**
     * The SerializedName strings are the keys in the stored JSON. Changing one makes settings
     * saved under the old key come back as missing fields.
     */
    data class CallSettingsJson(
        @SerializedName("enable_full_hd_voice")
        val shouldEnableFullHDVoice: Boolean,

        @SerializedName("audio_call_mode")
        val audioCallMode: String,

        @SerializedName("use_open_sl")
        val shouldUseOpenSL: Boolean,

        @SerializedName("enable_high_quality_video")
        val shouldEnableHighQualityVideo: Boolean?,

        @SerializedName("video_call_quality")
        val videoCallQuality: String?,
    )
}
