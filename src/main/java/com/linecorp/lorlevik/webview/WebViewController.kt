/*
 * Hosts the app's web page in a WebView and runs a two-way message bridge with it. Loads go
 * through loadUrlWithHashBridgeToken, which replaces the URL fragment with a per-instance token;
 * the page must echo that token in each message it posts to JavascriptBridge. The bridge also
 * refuses messages unless the last visited URL is a subdomain of the app domain.
 * LineAtWebViewClient moves loadState between LOADING, FAILED and SUCCEEDED and switches between
 * the page and the error view. Every native-to-page message passes through
 * sendJavaScriptParameters, and login results are held back until isWebAppReady turns true, which
 * resetLoadState clears on each new load.
 */
package com.linecorp.lorlevik.webview

import analytics.EventLogSender
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.util.MediaUtils
import com.linecorp.lorlevik.util.UrlIntentResolver
import com.linecorp.lorlevik.util.WebSettingsUtils
import com.linecorp.lorlevik.util.isTrue
import com.linecorp.lorlevik.webview.whitelist.WhitelistedDomainsViewModel
import com.linecorp.linesdk.LineApiError
import app.debug.DebugFlags
import app.jsbridge.BridgeMessage
import app.jsbridge.LineAtJavaScriptEventDispatcher
import app.jsbridge.NonCacheableUrlStore
import kotlinx.coroutines.launch
import kp.a_2
import app.login.LineLoginUtils
import org.json.JSONException
import org.json.JSONObject
import repository.AppUrlRepository
import java.util.UUID

/**
 * bridgeToken defaults to a fresh random UUID, so each controller instance accepts only messages
 * that carry its own token.
 */
class WebViewController(
    lifecycleOwner: LifecycleOwner,
    private val webView: WebView,
    private val lineAtJavaScriptParametersBuffer: WebViewPayloadStore,
    private val lineAtJavaScriptEventDispatcher: LineAtJavaScriptEventDispatcher,
    private val errorViewModel: VisibilityViewModel,
    private val lineAtWebChromeClient: LineAtWebChromeClient,
    private val whitelistedDomainsViewModel: WhitelistedDomainsViewModel,
    private val lineLoginResultViewModel: LoginViewModel,
    private val appUrlRepository: AppUrlRepository,
    private val nonCacheableUrlStore: NonCacheableUrlStore,
    private val analyticsTraceMonitor: AnalyticsTraceMonitor,
    private val eventLogSender: EventLogSender,
    private val onFirstPageLoadStarted: () -> Unit,
    private val onPageLoadCompleted: () -> Unit,
    private val bridgeToken: String = UUID.randomUUID().toString()
) : LifecycleObserver {

    /**
     * FAILED stays set until resetLoadState or reloadPage starts a load, so a later onPageFinished
     * cannot show a failed page.
     */
    private enum class LoadState {
        LOADING,
        FAILED,
        SUCCEEDED
    }

    private val coroutineScope = lifecycleOwner.lifecycleScope
    /**
     * Starts as LOADING; only onPageFinished sets SUCCEEDED, and sendPushMessage,
     * flushBufferedData and updateWebAppReadiness read it through isLoadSucceeded.
     */
    private var loadState = LoadState.LOADING
    /**
     * Set false on every load by resetLoadState and true only through updateWebAppReadiness; its
     * observer sends any login result that arrived while the page was not ready.
     */
    private val isWebAppReady = MutableLiveData(false)
    private val appDomain = webView.context.getString(R.string.app_domain)

    /**
     * Volatile because JavascriptBridge reads it on the WebView's JavaScript bridge thread while
     * doUpdateVisitedHistory writes it on the main thread. Its first value comes from the stored
     * app URL, before any page has loaded.
     */
    @Volatile
    private var isCurrentUrlAppSubDomain: Boolean =
        appUrlRepository.get().isSubDomain

    /**
     * Set only for loads started by loadAppUrl; showLoadedPage and showLoadFailure stop it.
     */
    private var pendingTrace: AnalyticsTraceMonitor.MeasureHelper? = null

    companion object {
        private val sslErrorNames = mapOf(
            SslError.SSL_DATE_INVALID to "SSL_DATE_INVALID",
            SslError.SSL_EXPIRED to "SSL_EXPIRED",
            SslError.SSL_IDMISMATCH to "SSL_IDMISMATCH",
            SslError.SSL_INVALID to "SSL_INVALID",
            SslError.SSL_NOTYETVALID to "SSL_NOTYETVALID",
            SslError.SSL_UNTRUSTED to "SSL_UNTRUSTED"
        )

        /**
         * Matches a double quote or a backslash, so encode can put a backslash in front of each
         * one.
         */
        private val escapePattern = "[\"\\\\]".toRegex()
        /**
         * Passed as extra request headers for URLs that nonCacheableUrlStore marks as not loadable
         * from cache.
         */
        private val noCacheHeaders = mapOf(
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache"
        )

        /**
         * Makes the payload fit inside the double-quoted JavaScript string built by
         * sendJavaScriptParameters; for example {"a":"b"} becomes {\"a\":\"b\"}.
         */
        private fun encode(javaScriptParameters: String): String = escapePattern.replace(
            javaScriptParameters,
            "\\\\$0"
        )
    }

    init {
        val webSettings = webView.settings
        WebSettingsUtils.initialize(webSettings)
        // The marker is appended to whatever agent string WebSettingsUtils leaves, rather than
        // replacing it.
        webSettings.userAgentString = "${webSettings.userAgentString} LineAtShim/2.15.0"

        webView.webChromeClient = lineAtWebChromeClient

        webView.webViewClient = LineAtWebViewClient()

        // The bridge gets a reference to the property, not its value, so each posted message is
        // checked against the URL current at that moment.
        webView.addJavascriptInterface(
            JavascriptBridge(
                lineAtJavaScriptEventDispatcher,
                bridgeToken,
                ::isCurrentUrlAppSubDomain
            ),
            "_LineAtNative"
        )

        // Both observers are tied to lifecycleOwner, so they stop receiving updates once it is
        // destroyed.
        lineLoginResultViewModel.getLoginResult().observe(lifecycleOwner, ::onLoginResultChanged)
        isWebAppReady.observe(lifecycleOwner, ::onWebAppReady)
    }

    private fun appendBridgeToken(url: String?): String = "$url#$bridgeToken"

    private fun stripHash(url: String?): String? = url?.split('#')?.first()

    /**
     * Compares without fragments, so two URLs that differ only in hash or bridge token count as
     * the same page.
     */
    private fun isSameUrlAsWebView(url: String): Boolean =
        stripHash(webView.url) == stripHash(url)

    /**
     * Only main-frame failures mark the load FAILED and show the error view; failures of
     * subresources are ignored here.
     */
    private fun handleMainFrameError(request: WebResourceRequest) {
        val isForMainFrame = request.isForMainFrame
        a_2.a("handle received error. isForMainFrame = $isForMainFrame")
        if (isForMainFrame) {
            loadState = LoadState.FAILED
            showLoadFailure()
        }
    }

    private fun dispatchLoginResult(loginResult: LineLoginUtils.LoginResult) {
        when (loginResult) {
            is LineLoginUtils.LoginResult.Success ->
                dispatchLoginSuccess(loginResult.accessToken)
            LineLoginUtils.LoginResult.Cancel -> dispatchEmptyLoginResult()
            is LineLoginUtils.LoginResult.Error -> dispatchLoginFailure(loginResult.lineApiError)
        }
    }

    private fun isLoadSucceeded(): Boolean = loadState == LoadState.SUCCEEDED

    private fun loadUrlWithHashBridgeToken(url: String, measureLoadUrl: Boolean) {
        val tokenized = appendBridgeToken(stripHash(url))
        resetLoadState()
        coroutineScope.launch {
            // The cache check uses the caller's URL, not the tokenized one.
            val headers = if (nonCacheableUrlStore.isLoadFromCacheDisabled(url)) {
                noCacheHeaders
            } else {
                emptyMap()
            }
            if (isSameUrlAsWebView(url)) {
                // Load a dummy URL before making actual load to ensure the page is modified
                // (load a hash to the current URL won't induce download)
                webView.loadUrl("about:blank")
            }
            // Posting queues the real load behind the about:blank load, so the blank page is
            // requested first; the trace starts here so it covers only the tokenized load.
            webView.post {
                if (measureLoadUrl) {
                    onFirstPageLoadStarted()
                    pendingTrace = analyticsTraceMonitor.startMeasurement(
                        AnalyticsTraceMonitor.DurationType.LOAD_URL
                    )
                }
                webView.loadUrl(tokenized, headers)
            }
        }
    }

    private fun dispatchEmptyLoginResult() {
        val message = BridgeMessage.AppLoginCanceledMessage.toJson()
        sendJavaScriptParameters(message)
    }

    private fun dispatchLoginFailure(e: LineApiError?) {
        a_2.c("LATAND-358 LINE login failed! Detail: $e")
        val message = BridgeMessage.AppLoginFailedMessage.toJson(e?.c())
        sendJavaScriptParameters(message)
    }

    /**
     * http and https links stay in the WebView only when the debug flag turns off the whitelist
     * check or the URL is whitelisted; other links, including non-web schemes, go to the action
     * resolved by UrlIntentResolver. Unlike loadUrl, this path does not update appUrlRepository.
     */
    private fun handleUrlOverride(url: String) {
        val webContext = webView.context
        val actionType = UrlIntentResolver.resolveUrl(webContext, url)
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            when {
                DebugFlags.isChannelWhitelistCheckDisabled(webContext) -> {
                    loadUrlWithHashBridgeToken(url, false)
                }
                else -> if (whitelistedDomainsViewModel.isWhitelisted(url)) {
                    loadUrlWithHashBridgeToken(url, false)
                } else {
                    actionType.execute(webContext)
                }
            }
        } else {
            actionType.execute(webContext)
        }
    }

    /**
     * Clearing readiness first means login results arriving during the new load wait in the view
     * model until the page is ready again.
     */
    private fun resetLoadState() {
        isWebAppReady.value = false
        loadState = LoadState.LOADING
    }

    private fun dispatchLoginSuccess(accessToken: String) {
        val message = BridgeMessage.LineAccessTokenMessage.toJson(accessToken)
        sendJavaScriptParameters(message)
    }

    /**
     * Counterpart of showLoadFailure: shows the WebView and hides the error view.
     */
    private fun showLoadedPage() {
        pendingTrace?.stop()
        onPageLoadCompleted()
        analyticsTraceMonitor.stopTrace("Success")
        webView.visibility = View.VISIBLE
        errorViewModel.setVisible(false)
    }

    private val String?.isSubDomain: Boolean
        get() = MediaUtils.isSubDomain(this, appDomain)

    /**
     * A result that arrives before the page is ready stays in the view model for onWebAppReady to
     * pick up later; clearing it after dispatch keeps it from being sent twice.
     */
    private fun onLoginResultChanged(loginResult: LineLoginUtils.LoginResult?) {
        if (loginResult != null && isWebAppReady.value.isTrue) {
            dispatchLoginResult(loginResult)
            lineLoginResultViewModel.clearLoginResult()
        }
    }

    private fun onWebAppReady(isReady: Boolean) {
        if (isReady.not()) return
        // clearLoginResult hands back the pending result, if any, so this reads and consumes it in
        // one step.
        val loginResult = lineLoginResultViewModel.clearLoginResult() ?: return
        a_2.a("Send pending LoginResult by isWebAppReady trigger: $loginResult")
        dispatchLoginResult(loginResult)
    }

    /**
     * Its methods are called from page JavaScript through the _LineAtNative object, so Kotlin sees
     * no callers.
     */
    @Suppress("unused")
    private class JavascriptBridge(
        private val dispatcher: LineAtJavaScriptEventDispatcher,
        private val bridgeToken: String,
        private val canReceiveMessageFromCurrentUrl: () -> Boolean
    ) {

        companion object {
            private const val KEY_BRIDGE_TOKEN = "bridgeToken"
        }

        private fun parseJson(jsonString: String): JSONObject? = try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            null
        }

        /**
         * WARNING. Make sure to check [canReceiveMessageFromCurrentUrl] before processing the input.
         */
        @JavascriptInterface
        fun postMessage(type: String, callbackId: String, parameters: String) {
            if (!canReceiveMessageFromCurrentUrl()) {
                a_2.n("LATAND-891 Received message from an illegal domain.")
                return
            }

            // The parameters carry the bridge token, so they are kept out of the log
            a_2.a("Received message: $type/$callbackId")
            val jsonValue = parseJson(parameters)
            // A message is dispatched only when its parameters parse as JSON and carry the token
            // this controller put in the page URL; malformed JSON gives null, which never equals
            // the token.
            if (jsonValue?.optString(KEY_BRIDGE_TOKEN) == bridgeToken) {
                dispatcher.dispatch(type, callbackId, parameters)
            }
        }
    }

    private inner class LineAtWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Measures page load for every started navigation, separately from pendingTrace.
            analyticsTraceMonitor.startMeasurement(AnalyticsTraceMonitor.DurationType.LOAD_PAGE)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            a_2.h("Error: ${error.errorCode} ${error.description}, request url: ${request.url}")

            val currentUrl = appUrlRepository.get()
            // Only timeouts of the stored app URL, in the tokenized form that
            // loadUrlWithHashBridgeToken loads, are reported to eventLogSender.
            if (error.errorCode == WebViewClient.ERROR_TIMEOUT
                && request.url.toString() == appendBridgeToken(currentUrl)) {
                logLoadError(currentUrl)
            }

            handleMainFrameError(request)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            a_2.h(
                "HttpError: ${errorResponse.statusCode} - ${errorResponse.reasonPhrase}, " +
                        "request url: ${request.url}, isMainFrame: ${request.isForMainFrame}"
            )

            handleMainFrameError(request)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            showLoadFailure()
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            handleSslError(error)
            // Cancelling refuses the certificate, and setting FAILED keeps the later
            // onPageFinished from showing the page.
            handler.cancel()
            loadState = LoadState.FAILED
            showLoadFailure()
        }

        private fun handleSslError(error: SslError) {

        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true keeps the WebView from following the link itself, so
            // handleUrlOverride decides where it goes; a missing request returns false and leaves
            // navigation to the WebView.
            val url = request?.url?.toString() ?: return false
            handleUrlOverride(url)
            return true
        }

        /**
         * Older string-based overload, handled the same way as the request-based one.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url ?: return false
            handleUrlOverride(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // return early if loading has already failed
            if (loadState == LoadState.FAILED) return

            // Shows the page first and then sends the ready message, so the page is visible before
            // it hears the native side is ready.
            loadState = LoadState.SUCCEEDED
            showLoadedPage()
            val ready = BridgeMessage.ReadyMessage.toJson(webView.context)
            sendJavaScriptParameters(ready)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            // Runs for each history entry, including fragment changes, so the bridge judges
            // messages by the latest URL.
            isCurrentUrlAppSubDomain = url.isSubDomain
            a_2.a("Update isCurrentUrlAppSubDomain=$isCurrentUrlAppSubDomain url=$url")
        }

        private fun logLoadError(url: String) {
            eventLogSender.logUrlRequest(url)
        }
    }

    fun goBack() {
        webView.goBack()
    }

    fun goForward() {
        webView.goForward()
    }

    /**
     * Stores the URL so that a later loadAppUrl and the timeout check in onReceivedError use it.
     */
    fun loadUrl(url: String) {
        appUrlRepository.set(url)
        loadUrlWithHashBridgeToken(url, false)
    }

    /**
     * An empty stored URL goes straight to FAILED and the error view without touching the WebView.
     * Only this path measures the load with pendingTrace and calls onFirstPageLoadStarted.
     */
    fun loadAppUrl() {
        resetLoadState()
        val appUrl = appUrlRepository.get()
        if (appUrl.isEmpty()) {
            loadState = LoadState.FAILED
            showLoadFailure()
        } else {
            loadUrlWithHashBridgeToken(appUrl, true)
        }
    }

    /**
     * Copies loadState into isWebAppReady; turning it true lets onWebAppReady send a pending login
     * result.
     */
    fun updateWebAppReadiness() {
        isWebAppReady.value = isLoadSucceeded()
    }

    /**
     * Sends the tap-back message only when the page is ready and the error view is not showing,
     * and returns whether it was sent.
     */
    fun dispatchUnauthorized(): Boolean {
        val unauthorized =
            isWebAppReady.value.isTrue && errorViewModel.visible.value.isTrue.not()
        if (unauthorized) {
            val message = BridgeMessage.TapBackButtonMessage.toJson()
            sendJavaScriptParameters(message)
        }
        return unauthorized
    }

    fun reloadPage() {
        // Clears FAILED so the reload's onPageFinished can show the page; unlike resetLoadState,
        // readiness is left as it is.
        loadState = LoadState.LOADING
        webView.reload()
    }

    fun sendPushMessage(message: PushMessage) {
        // Checks loadState rather than isWebAppReady, so pushes go out as soon as onPageFinished
        // succeeds.
        if (!isLoadSucceeded()) {
            a_2.a("web app not ready -> do nothing")
            return
        }

        val payload = BridgeMessage.NotificationDirectPushMessage.toJson(
            payload = message.getPushPayloadJsonObject()
        )
        a_2.a("send payload: $payload")
        sendJavaScriptParameters(payload)
    }

    fun sendJavaScriptParameters(javascriptParameters: String) {
        val scriptToExecute =
            "window.LineAtNative._dispatchEvent(\"${encode(javascriptParameters)}\")"
        // The script may carry an access token, so only the call itself is logged
        a_2.h("sendJavaScriptParameters")
        // Scripts run only while the current URL is an app subdomain; otherwise the message is
        // dropped, not queued.
        if (isCurrentUrlAppSubDomain) {
            webView.evaluateJavascript(scriptToExecute, null)
        } else {
            a_2.n("LATAND-891 Unexpected domain: ${webView.url}")
        }
    }

    fun flushBufferedData() {
        if (!isLoadSucceeded()) {
            a_2.a("web app not ready -> do nothing")
            return
        }

        a_2.a("send push message to web app")
        // Sends the buffered payloads one by one and then clears the buffer; when the page has not
        // loaded, the buffer is kept for a later call.
        lineAtJavaScriptParametersBuffer.forEachPayload { payload ->
            a_2.a("send buffered data: $payload")
            sendJavaScriptParameters(payload)
        }
        lineAtJavaScriptParametersBuffer.clear()
    }

    fun showLoadFailure() {
        // pendingTrace is null when no load has come from loadAppUrl yet.
        pendingTrace?.stop()
        onPageLoadCompleted()
        analyticsTraceMonitor.stopTrace("Failed to load WebView")
        errorViewModel.setVisible(true)
        webView.visibility = View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sendJavaScriptParameters(BridgeMessage.ForegroundMessage.toJson())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        sendJavaScriptParameters(BridgeMessage.BackgroundMessage.toJson())
    }
}
