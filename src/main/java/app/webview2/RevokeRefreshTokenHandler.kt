/*
 * Handles the revokeRefreshToken bridge event by clearing the local user identity, then logging
 * out through the API client unless a login is in progress. Identity is cleared first in every
 * case: the remote log user id, the encrypted preferences and the Uts user id. Only the logout
 * call can be skipped by the pending-login check.
 */
package app.webview2

import analytics2.UtsLogSender
import android.content.Context
import androidx.core.content.edit
import androidx.datastore.preferences.protobuf.a1_2
import app.bridge.JsEventDispatcher
import app.webview.WebDropViewModel
import auth.login.UserIdEncryptedSharedPreferences
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.lorlevik.R
import com.linecorp.uts.android.ClearUserIdTask
import com.linecorp.uts.android.Uts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import org.json.JSONObject
import com.cyvevik.transport.NeloLog as RemoteLog

internal class RevokeRefreshTokenHandler(
    private val context: Context,
    lineLoginResultViewModel: WebDropViewModel,
    private val preferences: UserIdEncryptedSharedPreferences,
    private val session: UtsLogSender
) : JsEventDispatcher.EventHandler() {

    private val loginViewModel = lineLoginResultViewModel

    override val name: String get() = "revokeRefreshToken"

    override suspend fun handle(callbackId: String, data: JSONObject) {
        RemoteLog.setUserId(null)

        preferences.prefs.edit {
            clear()
        }

        // Clear the user id held by UTS.
        a1_2.k("n", "call clearUserID")
        // If scheduling the clear task fails, the error is logged and swallowed, so the logout
        // check below still runs.
        try {
            Uts.initExecutor.execute(ClearUserIdTask())
        } catch (e: Exception) {
            a1_2.l("n", "failed to clearUserID : ${e.message}")
        }

        // The view model state is read on the main thread. A non-null value is treated as an
        // ongoing login, so the logout below is skipped.
        val hasPendingLoginToken = withContext(Dispatchers.Main) {
            loginViewModel.state.value != null
        }

        when (hasPendingLoginToken) {
            false -> {
                AppLog.info("Line logout.")

                val channelId = context.getString(R.string.line_sdk_channel_id)

                val client = LineApiClientBuilder(context, channelId).build()
                withContext(Dispatchers.IO) {
                    client.logout()
                }
            }
            true -> {
                AppLog.warn("Skip to revoke token, because login is ongoing")
            }
        }
    }
}
