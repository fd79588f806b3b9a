/*
 * Works out when a cached video expires, keyed by a cache key. A stored expiration time is used
 * first. Without one, a GET request is sent to the video URL and its Cache-Control values are
 * parsed. A parsed or default expiration time is saved for later calls, while a no-cache result or
 * a failed request is not saved.
 */
package app.player.expiration

import android.content.Context
import android.util.Log
import app.aldatro.MediaUtils
import app.videocache.VideoCacheExpirationEntity
import com.linecorp.line.player.exo2components.VideoCacheInfoDatabase
import com.linecorp.line.player.impl.exo2components.VideoCacheConfig.CacheDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class VideoCacheExpirationRepository(
    context: Context,
    private val defaultExpirationType: CacheDuration = CacheDuration.THREE_DAYS,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
) {
    companion object {
        /**
         * Captures the run of non-whitespace after "max-age=", so "max-age=600" yields "600"; a
         * non-numeric capture later fails toLongOrNull and is ignored.
         */
        private val MAX_AGE_PATTERN = """max-age=([^\s]+)""".toRegex()
        private val SUCCESS_STATUS_RANGE = 200 until 300
    }

    private val cacheInfoDao = MediaUtils.getOrCreate(
        context,
        VideoCacheInfoDatabase.factory
    ).expirationDao()

    private suspend fun getExpiationTimeMillis(key: String): Long? =
        cacheInfoDao.getEntity(key)?.expirationMillis

    suspend fun getCacheExpirationType(
        key: String,
        url: String,
        userAgent: String,
        headers: Map<String, String>,
    ): CacheExpiration {
        // A stored time returns at once, so the network is only contacted for keys with nothing
        // saved.
        val time = getExpiationTimeMillis(key)
        if (time != null) {
            return CacheExpiration.ExpirationSpecified(time)
        }

        // Null when the request throws, the status is outside 200..299, or the response has no
        // Cache-Control header.
        val response = requestVideoHeaderCacheOptionsWithTryCatch(url, userAgent, headers)
        val expirationType = response?.let {
            val now = currentTimeProvider()
            val defaultExpiration = currentTimeProvider() + defaultExpirationType.durationMillis
            // Each header value is split on commas and the first option that gives a decision
            // wins. Options are not trimmed, but find matches anywhere in the option, so "
            // max-age=600" still parses. With now = 1000, it gives 1000 + 600000 = 601000.
            it.map { it.split(",") }
                .flatten()
                .mapNotNull { option ->
                    val maxAge = (MAX_AGE_PATTERN.find(option)?.groups?.get(1)?.value)?.toLongOrNull()
                    if (maxAge != null && maxAge > 0L) {
                        CacheExpiration.ExpirationSpecified(
                            TimeUnit.SECONDS.toMillis(maxAge) + now
                        )
                    } else if ((maxAge?.let { it <= 0L } == true) ||
                        option.contains("no-cache") ||
                        option.contains("no-store")
                    ) {
                        CacheExpiration.NoCache.instance
                    } else {
                        null
                    }
                }
                .firstOrNull() ?: CacheExpiration.ExpirationSpecified(defaultExpiration)
        } ?: CacheExpiration.NoCache.instance

        // Only concrete times are persisted, so no-cache keys are asked again on each call.
        if (expirationType is CacheExpiration.ExpirationSpecified) {
            cacheInfoDao.save(VideoCacheExpirationEntity(key, expirationType.expiration))
        }

        return expirationType
    }

    private suspend fun requestVideoHeaderCacheOptionsWithTryCatch(
        url: String,
        userAgentType: String,
        headers: Map<String, String>,
    ): Collection<String>? {
        // Every exception is logged and turned into null, so network problems never reach the
        // caller.
        return try {
            withContext(Dispatchers.IO) {
                requestVideoHeaderCacheOptions(url, userAgentType, headers)
            }
        } catch (e: UnknownHostException) {
            Log.e("Async_Expiration", "requestVideoHeaderCacheOptionsWithTryCatch: ", e)
            null
        } catch (e: Exception) {
            Log.e("Async_Expiration", "requestVideoHeaderCacheOptionsWithTryCatch: ", e)
            null
        }
    }

    object RequestHeaderSetter {
        fun setRequestHeaders(urlConnection: URLConnection, headers: Map<String, String>) {
            headers.forEach { (key, value) ->
                urlConnection.setRequestProperty(key, value)
            }
        }
    }

    private fun requestVideoHeaderCacheOptions(
        url: String,
        userAgent: String,
        headers: Map<String, String>,
    ): Collection<String>? {
        val urlConnection = URL(url).openConnection()
        // A non-HTTP URL makes this cast throw, which the caller's catch turns into null.
        val conn = urlConnection as HttpURLConnection

        return conn.run {
            connectTimeout = 1000
            readTimeout = 1000
            setRequestProperty("Connection", "close")
            setRequestProperty("User-Agent", userAgent)
            // Custom headers are set after User-Agent, so a "User-Agent" entry in headers
            // overrides it.
            RequestHeaderSetter.setRequestHeaders(urlConnection, headers)
            requestMethod = "GET"
            useCaches = false
            connect()
            // disconnect runs in finally even if reading the status or headers throws.
            try {
                if (responseCode !in SUCCESS_STATUS_RANGE) {
                    null
                } else {
                    headerFields["Cache-Control"]
                }
            } finally {
                disconnect()
            }
        }
    }
}
