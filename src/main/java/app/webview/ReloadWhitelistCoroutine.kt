package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment

suspend fun LorleVikWebAppFragment.reloadWhitelistCoroutine() {
    val stateViewModel = whitelistedDomainsViewModel
    // false: a running fetch is joined rather than restarted.
    val success = stateViewModel.reloadWhitelistedDomains(false)
    finishLoading(success)
}

/**
 * The coroutine body the web app launches for [reloadWhitelistCoroutine].
 */
class ReloadWhitelistCoroutine(
    private val fragment: LorleVikWebAppFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.reloadWhitelistCoroutine()
}
