/*
 * Fetches the whitelisted domain list through a Retrofit whitelist API and reads the server's
 * current time from the `Date` header of a response. getServerTimestamp forces a network call, and
 * parseServerTime turns the header into epoch milliseconds. The outcome maps to CallResult:
 * Elapsed with the timestamp, Busy on retry or non-client failures, otherwise Idle. The Factory
 * companion builds the client with a cookie-less Retrofit setup and a disk HTTP cache.
 */
package com.linecorp.lorlevik.api

import android.content.Context
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.util.HttpRequestFunctions
import com.linecorp.lorlevik.util.RequestResult
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import okhttp3.Cache
import okhttp3.CacheControl
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class LineAtApiClient(
    private val lineAtApi: WhitelistApi
) {
    /**
     * @return server time taken from the `Date` header of a network response
     */
    suspend fun getServerTimestamp(): CallResult {
        val response = HttpRequestFunctions.instance.requestOnIo {
            // FORCE_NETWORK keeps a cached response from supplying a stale `Date` header.
            lineAtApi.fetchWhitelistDomains(CacheControl.FORCE_NETWORK)
        }

        // This is null unless the request succeeded and its header parsed.
        val responseTimestamp = Factory.parseServerTime(response)

        return when {
            responseTimestamp != null -> CallResult.Elapsed(responseTimestamp)
            // Only a Retry result or a Failure not flagged as a client error counts as Busy. A
            // successful response with an unparseable date falls through to Idle.
            Factory.isRetry(response) || Factory.isServerFailure(response) -> CallResult.Busy
            else -> CallResult.Idle
        }
    }

    /**
     * @return List of whitelisted domains or `null` if there was an error.
     */
    suspend fun getWhitelistedDomains(useCache: Boolean): List<String>? {
        // With a null CacheControl the shared disk cache may answer the request; with false, the
        // request must reach the network.
        val cacheControl = if (useCache) null else CacheControl.FORCE_NETWORK
        val result = HttpRequestFunctions.instance.requestOnIoQuietly(null) {
            lineAtApi.fetchWhitelistDomains(cacheControl)
        }
        // The safe calls turn a null result, or a null body, into a null list.
        return result?.body()?.domains
    }

    companion object Factory {
        fun create(context: Context, oaRetrofitBuilder: OaRetrofitFactory): LineAtApiClient {
            val baseUrl = context.getString(R.string.chat_api_url)
            val cacheDirectory = File(context.cacheDir, "line_at_api_http_cache")
            // 10 × 1024 × 1024 = 10,485,760 bytes, held in its own folder under the app cache
            // directory.
            val cache = Cache(cacheDirectory, 10L * 1024 * 1024) // 10MiB

            val lineAtApi = oaRetrofitBuilder.createRetrofitBuilder(
                baseUrl = baseUrl,
                cookieStrategy = OaRetrofitFactory.CookieStrategy.NO_COOKIE,
                cache = cache,
                attachCache = true
            ).addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WhitelistApi::class.java)

            return LineAtApiClient(lineAtApi)
        }

        /**
         * @return epoch timestamp from the valid `Date` header if any
         */
        private fun <T> parseServerTime(response: RequestResult<Response<T>>): Long? {
            if (response !is RequestResult.Success) return null
            // OkHttp header lookup ignores case, so "date" matches `Date`.
            return response.value.headers()["date"]?.let { dateString ->
                try {
                    ZonedDateTime.parse(dateString, DateTimeFormatter.RFC_1123_DATE_TIME)
                        .toInstant()
                        .toEpochMilli()
                } catch (e: DateTimeParseException) {
                    // Logging and returning null leaves the caller to choose between Busy and
                    // Idle.
                    Timber.e(e, "Failed to parse $response")
                    null
                }
            }
        }

        private fun <T> isServerFailure(response: RequestResult<T>): Boolean {
            return response is RequestResult.Failure && !response.isClientError
        }

        private fun <T> isRetry(response: RequestResult<T>): Boolean {
            return response is RequestResult.Retry
        }
    }
}
