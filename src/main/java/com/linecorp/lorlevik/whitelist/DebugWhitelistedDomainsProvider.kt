/*
 * Debug variant that ignores forceRefresh and reads the domain whitelist from debug settings on
 * the IO dispatcher.
 */
package com.linecorp.lorlevik.whitelist

import android.content.Context
import com.linecorp.lorlevik.debug.DebugSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugWhitelistedDomainsProvider(private val context: Context) : WhitelistedDomainsProvider() {
    override suspend fun fetchDomainList(forceRefresh: Boolean): List<String>? {
        return withContext(Dispatchers.IO) {
            DebugSettings.INSTANCE.getDomainWhiteList(context)
        }
    }
}
