/*
 * Sends each login state to the page as it arrives, but only once the page has loaded. Otherwise
 * the state stays set for PendingLoginResultSender to send later.
 */
package app.webview

class WebViewLoginObserver(private val webViewController: WebViewController) {
    suspend operator fun invoke() {
        webViewController.loginState.state.collect(LoginResultCollector(webViewController))
    }

    private class LoginResultCollector(
        private val webViewController: WebViewController
    ) : kotlinx.coroutines.flow.FlowCollector<auth.login.LineLoginState?> {
        override suspend fun emit(value: auth.login.LineLoginState?) {
            if (webViewController.isPageLoaded.value == true) {
                webViewController.sendLoginResult(value)
                // Clearing emits null to this collector, which sendLoginResult then ignores.
                webViewController.loginState.state.value = null
            }
        }
    }
}
