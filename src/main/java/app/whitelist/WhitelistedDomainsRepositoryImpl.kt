package app.whitelist

import app.util4.RequestRunner
import okhttp3.CacheControl

class WhitelistedDomainsRepositoryImpl(
    private val api: WhitelistApi,
) : WhitelistSource {

    override suspend fun fetchDomains(forceRefresh: Boolean): List<String>? {
        // A forced invalidation (forceRefresh false) asks the network past any cached reply; a
        // plain refresh sends no Cache-Control header.
        val cacheControl = if (forceRefresh) null else CacheControl.FORCE_NETWORK
        val response = RequestRunner.execute(null) { api.fetchWhitelistedDomains(cacheControl) }

        // Null when there is no response or no body.
        return (response?.body() as WhitelistedDomains?)?.getDomains()
    }

    companion object
}
