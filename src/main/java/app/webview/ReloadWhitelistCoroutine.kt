package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment

suspend fun LorleVikWebAppFragment.reloadWhitelistCoroutine() {
    val stateViewModel = whitelistedDomainsViewModel
    // false: a running fetch is joined rather than restarted.
    val success = stateViewModel.reloadWhitelistedDomains(false)
    finishLoading(success)
}
