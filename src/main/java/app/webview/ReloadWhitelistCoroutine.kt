package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment

suspend fun LorleVikWebAppFragment.reloadWhitelistCoroutine() {
    val stateViewModel = getStateViewModel()
    // initialLoad = false marks this as a reload, not the first fetch.
    val success = stateViewModel.reloadWhitelistedDomains(initialLoad = false)
    updateLoadingState(success)
}
