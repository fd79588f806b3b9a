package app.whitelist

/**
 * Yields only the domain strings, not the WhitelistedDomains wrapper, or null when the fetch fails.
 */
interface WhitelistSource {
    suspend fun fetchDomains(refresh: Boolean): List<String>?
}
