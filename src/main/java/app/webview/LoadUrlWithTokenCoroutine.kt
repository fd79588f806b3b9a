/*
 * Loads a URL into the controller's web view, adding the cache-disabled headers when the store
 * says so. The cache lookup runs on the IO dispatcher. When the current page matches the target
 * apart from its fragment, about:blank is loaded first. The real load is then posted to the view.
 */
package app.webview

import app.bridge.isCacheDisabledCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebViewController.loadUrlWithTokenCoroutine(url: String, noCache: Boolean, bridgeToken: String?) {
    val cacheDisabled = withContext(Dispatchers.IO) {
        cachedUrlsStore.isCacheDisabledCoroutine(url)
    }
    val headers = if (cacheDisabled) cacheDisabledHeaders else emptyMap()

    val foundWebView = webView

    // Both sides are compared with their fragments stripped, so two URLs differing only after the
    // fragment count as the same page.
    val shouldLoadAboutBlank = WebViewController.stripFragment(foundWebView.url) == WebViewController.stripFragment(url)
    if (shouldLoadAboutBlank) {
        foundWebView.loadUrl("about:blank")
    }
    // Posting queues the load on the view, so it runs after the about:blank request issued above.
    foundWebView.post(LoadUrlRunnable(noCache, this, bridgeToken, headers))
}
