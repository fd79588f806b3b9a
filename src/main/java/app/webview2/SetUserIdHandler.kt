/*
 * Handles the setUserId bridge event by storing a SHA-256 hex digest of the user id and wiping
 * data left by a different previous user. It then sets the raw id on remote logging and
 * UtsLogSender and in the encrypted preferences. Only the digest is compared and kept in the data
 * store, while the raw id goes to the shared preferences.
 */
package app.webview2

import analytics2.UtsLogSender
import android.content.Context
import androidx.core.content.edit
import androidx.datastore.preferences.core.edit
import app.bridge.JsEventDispatcher
import app.fileupload.FilePickerPreferences
import app.util4.UserDataCleaner
import app.util4.getPreferenceNullableData
import app.util4.setPreferenceData
import auth.login.UserIdDataStore
import auth.login.UserIdEncryptedSharedPreferences
import com.linecorp.lorlevik.voip.CallSettingsStorage
import logging.AppLog
import org.json.JSONObject
import com.cyvevik.transport.NeloLog as RemoteLog
import java.security.MessageDigest

internal class SetUserIdHandler(
    private val session: UtsLogSender,
    private val preferences: UserIdEncryptedSharedPreferences,
    private val userIdStore: UserIdDataStore,
    private val settingsStore: FilePickerPreferences,
    private val voipManager: CallSettingsStorage,
    private val context: Context
) : JsEventDispatcher.EventHandler() {

    override val name: String get() = "setUserId"

    override suspend fun handle(callbackId: String, data: JSONObject) {
        val userId = data.optString("userId")
        // optString gives an empty string for a missing key, so a missing or empty userId returns
        // before any store is touched and the previous identity stays in place.
        if (userId.isNullOrEmpty()) {
            AppLog.error("Failed to set NeloLog userId: userId is empty.")
            return
        }

        val userIdPreferences = userIdStore.dataStore.getValue(userIdStore.context, UserIdDataStore.`$$delegatedProperties`[0])
        val prevUserId = userIdPreferences.getPreferenceNullableData(UserIdDataStore.HASHED_USER_ID_KEY, null)

        // Each byte becomes two lowercase hex digits, so the digest is always 64 characters; for
        // example, the byte 0x0a gives "0a".
        val stringDigest =
            MessageDigest
                .getInstance("SHA-256")
                .digest(userId.toByteArray())
                .joinToString(separator = "", transform = "%02x"::format)

        // If the digest matches the stored one, there is nothing to clear. If no digest is stored,
        // this is the first user, so the digest is only recorded. A different digest means a user
        // switch, so user data and the file-picker and call settings stores are cleared before the
        // new digest is saved.
        when {
            stringDigest == prevUserId -> {
                // do nothing
            }
            prevUserId == null -> {
                userIdPreferences.setPreferenceData(UserIdDataStore.HASHED_USER_ID_KEY, stringDigest)
            }
            else -> {
                // clear login-associated data from previous user
                UserDataCleaner.clearUserData(context)

                settingsStore.dataStore.getValue(settingsStore.context, FilePickerPreferences.delegatedProperties[0]).edit { it.clear() }
                voipManager.dataStore(voipManager.context).edit { it.clear() }

                userIdPreferences.setPreferenceData(UserIdDataStore.HASHED_USER_ID_KEY, stringDigest)
            }
        }

        // Set user id for remote logging.
        RemoteLog.setUserId(userId)
        UtsLogSender.setUserId(userId)

        // Persist to shared preferences.
        preferences.prefs.edit {
            putString("user_id", userId)
        }
    }
}
