/*
 * Builds a call-session client whose requests carry authentication cookies. It exposes suspend
 * calls that start or reject a session, identified by a push-triggered session id and a chat id.
 */
package com.linecorp.lorlevik.api

import android.content.Context
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.util.HttpRequestFunctions
import retrofit2.converter.gson.GsonConverterFactory

class LineAtCallApiClient(
    private val callApi: CallSessionApi
) {
    companion object Factory {
        fun create(context: Context, oaRetrofitBuilder: OaRetrofitFactory): LineAtCallApiClient {
            val baseUrl = context.getString(R.string.chat_api_url)
            // AUTH_ONLY cookies and no HTTP cache, unlike the whitelist client, although it uses
            // the same base URL.
            val callApi = oaRetrofitBuilder.createRetrofitBuilder(
                baseUrl = baseUrl,
                cookieStrategy = OaRetrofitFactory.CookieStrategy.AUTH_ONLY
            ).addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CallSessionApi::class.java)

            return LineAtCallApiClient(callApi)
        }
    }

    // Call Session Apis
    suspend fun startCallSession(pushTriggeredSessionId: String, chatId: String) {
        // requestOnIoVoid runs the call and returns nothing, so callers get no result from it.
        return HttpRequestFunctions.instance.requestOnIoVoid {
            callApi.startCallSession(
                pushTriggeredSessionId,
                CallSessionRequest(chatId)
            )
        }
    }

    suspend fun rejectCallSession(pushTriggeredSessionId: String, chatId: String) {
        return HttpRequestFunctions.instance.requestOnIoVoid {
            callApi.rejectCallSession(
                pushTriggeredSessionId,
                CallSessionRequest(chatId)
            )
        }
    }
}
