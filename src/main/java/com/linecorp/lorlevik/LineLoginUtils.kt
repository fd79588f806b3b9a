/*
 * Wraps the LINE SDK login flow for an activity. startLogin builds an authentication intent from
 * the channel id resource and launches it for a result, and the caller later maps the returned
 * LineLoginResult to the app's own LoginResult through toLoginResult. logout builds its own API
 * client from the same channel id and runs its call on the IO dispatcher; no state is kept between
 * calls.
 */
package com.linecorp.lorlevik

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object LineLoginUtils {
    /**
     * Closed set of outcomes the caller branches on; Cancelled is a single object because it
     * carries no data.
     */
    sealed class LoginResult {
        data class Success(val accessToken: String) : LoginResult()
        data class Error(val lineApiError: LineApiError?) : LoginResult()
        object Cancelled : LoginResult()
    }

    suspend fun logout(context: Context) {
        val channelId = context.getString(R.string.line_sdk_channel_id)
        LineApiClientBuilder(context, channelId).build().also { client ->
            withContext(Dispatchers.IO) {
                client.d()
            }
        }
    }

    fun startLogin(activity: Activity, useWebLogin: Boolean) {
        val intent = createLoginIntent(activity, useWebLogin)
        try {
            // Request code 1 is what the activity's result handler receives; if no activity can
            // take the intent, the exception is only logged and no result ever arrives.
            activity.startActivityForResult(intent, 1)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "LATAND-358 Can't start login via LINE")
        }
    }

    private fun createLoginIntent(activity: Activity, useWebLogin: Boolean): Intent {
        val channelId = activity.getString(R.string.line_sdk_channel_id)
        val shouldUseWebLogin = useWebLogin
        val params = LineAuthenticationParams.Builder().run {
            scopes(listOf(Scope.c))
            build()
        }

        return LineLoginApi.getLoginIntent(
            activity,
            com.linecorp.linesdk.auth.a.a.a(channelId, shouldUseWebLogin),
            params
        )
    }

    fun LineLoginResult.toLoginResult(): LoginResult {
        return when (responseCode) {
            // A success with no credential still maps to Success, carrying an empty token string.
            LineApiResponseCode.SUCCESS -> LoginResult.Success(lineCredential?.accessToken?.tokenString.orEmpty())
            // An authentication agent error is folded into Cancelled, so the caller sees it the
            // same as a user cancel; every other code becomes Error with the SDK's error data,
            // which may be null.
            LineApiResponseCode.CANCEL, LineApiResponseCode.AUTHENTICATION_AGENT_ERROR -> LoginResult.Cancelled
            else -> LoginResult.Error(errorData)
        }
    }
}
