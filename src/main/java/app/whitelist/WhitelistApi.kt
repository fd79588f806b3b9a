package app.whitelist

import okhttp3.CacheControl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Fetches the whitelisted domains, with cacheControl bound to Cache-Control.
 */
interface WhitelistApi {
    @GET("whitelistDomains")
    suspend fun fetchWhitelistedDomains(@Header("Cache-Control") cacheControl: CacheControl?): Response<WhitelistedDomains>
}
