package app.whitelist

import app.security.cert.CertificatePinSet
import app.util4.RequestRunner

class WhitelistedDomainsRepositoryImpl(
    private val api: WhitelistApi,
) : WhitelistSource {

    override suspend fun fetchDomains(forceRefresh: Boolean): List<String>? {
        // A forced refresh passes no certificate pin set rather than DEFAULT.
        val certificatePinSet = if (forceRefresh) null else CertificatePinSet.DEFAULT
        val response = RequestRunner.execute(null) { api.fetchWhitelist(certificatePinSet) }

        // Null when there is no response or no body.
        return (response?.body as WhitelistedDomains?)?.getDomains()
    }

    companion object
}
