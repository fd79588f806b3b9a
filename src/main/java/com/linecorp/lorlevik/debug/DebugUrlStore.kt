/*
 * Keeps a debug URL in a private SharedPreferences file and returns it only while developer mode
 * is on, doing all reads and writes on Dispatchers.IO.
 */
package com.linecorp.lorlevik.debug

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.linecorp.lorlevik.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugUrlStore(
    private val context: Context,
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences( "com.linecorp.lorlevik.debug", Context.MODE_PRIVATE)
) {
    /**
     * When keepEnabled is false, null is returned without reading preferences; a missing key also
     * gives null.
     */
    suspend fun getDebugUrl(keepEnabled: Boolean = DebugSettings.INSTANCE.isChannelDeveloperMode(context)): String? =
        withContext(Dispatchers.IO) {
            if (keepEnabled) {
                val string = sharedPreferences.getString(DEBUG_URL_PREF_KEY, null)
                StringUtils.trimToNull(string)
            } else {
                null
            }
        }

    /**
     * The URL is trimmed before saving.
     */
    suspend fun updateDebugUrl(url: String) = withContext(Dispatchers.IO) {
        sharedPreferences.edit {
            putString(DEBUG_URL_PREF_KEY, url.trim())
        }
    }

    companion object {
        private const val DEBUG_URL_PREF_KEY = "debug_url_pref_key"
    }
}
