package app.whitelist;

import kotlin.coroutines.Continuation;

import okhttp3.CacheControl;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Fetches the whitelisted domains and delivers them through completion, with cacheControl bound to
 * Cache-Control.
 */
public interface WhitelistApi {
  @GET("whitelistDomains")
  Object fetchWhitelistedDomains(@Header("Cache-Control") CacheControl cacheControl, Continuation<? super Response<WhitelistedDomains>> completion);
}
