/*
 * Reloads the view model's domains: loaded stays false during the fetch, and a non-null list
 * replaces the set after lowercasing. A null result keeps the old set, stops the trace and leaves
 * loaded false.
 */
package app.whitelist

internal class InvalidateWhitelistedDomainsJob(
    private val viewModel: WhitelistedDomainsViewModel,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            loaded.set(false)

            val domains = repository.fetchDomains(forceRefresh)
            if (domains != null) {
                whitelistedDomains = normalizeDomains(domains)
            }

            val hasFetched = domains != null
            if (!hasFetched) {
                analyticsTraceMonitor.stopTrace("Failed to get Whitelist")
            }
            loaded.set(hasFetched)
        }
    }
}
