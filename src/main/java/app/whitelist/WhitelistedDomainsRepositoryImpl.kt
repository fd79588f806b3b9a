package app.whitelist

import app.util4.RequestRunner
import okhttp3.CacheControl

class WhitelistedDomainsRepositoryImpl(
    private val api: WhitelistApi,
) : WhitelistSource {

    override suspend fun fetchDomains(forceRefresh: Boolean): List<String>? {
        // With forceRefresh the client's HTTP cache may answer; otherwise the request goes to the
        // network.
        val cacheControl = if (forceRefresh) null else CacheControl.FORCE_NETWORK
        val response = RequestRunner.execute(null) { api.fetchWhitelistedDomains(cacheControl) }

        // Null when there is no response or no body.
        return (response?.body() as WhitelistedDomains?)?.getDomains()
    }

    companion object
}
