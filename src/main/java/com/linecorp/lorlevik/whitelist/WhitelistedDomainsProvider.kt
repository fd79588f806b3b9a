/*
 * Keeps a lowercased set of whitelisted domains, which subclasses supply through fetchDomainList
 * via reload. It checks URL hosts against that set without regard to case.
 */
package com.linecorp.lorlevik.whitelist

import android.net.Uri

abstract class WhitelistedDomainsProvider {
    /**
     * The set is replaced whole, never mutated, so readers on other threads see either the old set
     * or the new one.
     */
    @Volatile
    private var domains: Set<String> = emptySet()

    protected abstract suspend fun fetchDomainList(forceRefresh: Boolean): List<String>?

    private fun storeDomains(list: List<String>) {
        domains = list.map { it.lowercase() }.toSet()
    }

    fun isWhitelisted(url: String): Boolean {
        val uri = Uri.parse(url)
        // A URL without a host gives null, which never matches.
        return domains.contains(uri.host?.lowercase())
    }

    /**
     * (Re)Loads whitelisted domains into memory.
     *
     * @return `true` if a domain list was loaded
     */
    suspend fun reload(forceRefresh: Boolean = true): Boolean {
        val list = fetchDomainList(forceRefresh)
        // A null fetch keeps the previously loaded domains.
        if (list != null) storeDomains(list)
        return list != null
    }
}
