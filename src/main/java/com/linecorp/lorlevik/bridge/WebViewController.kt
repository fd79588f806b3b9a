/*
 * Drives a WebView that hosts the web app and passes events both ways between the page and native
 * code. Every page load goes through loadUrlWithBridgeToken, which adds a random per-instance
 * token as the URL fragment. The page must echo that token back in each message it posts to the
 * `_LineAtNative` interface, or the message is ignored. The inner WebViewClient records each
 * load's outcome in loadState, which gates push messages, the parameter buffer and webAppReady;
 * webAppReady in turn holds back login results. Outgoing events run as script only while the
 * current URL is inside the app domain, which is recomputed on each history update.
 */
package com.linecorp.lorlevik.bridge

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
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
import com.linecorp.lorlevik.LineLoginUtils
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.UrlIntentResolver
import com.linecorp.lorlevik.debug.DebugSettings
import com.linecorp.lorlevik.debug.DebugUrlStore
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.picker.FileChooserPermissionChecker
import com.linecorp.lorlevik.picker.LorleVikFilePickerManager
import com.linecorp.lorlevik.tracking.AnalyticsLogger
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor.TraceType.LOAD_PAGE
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor.TraceType.LOAD_URL
import com.linecorp.lorlevik.util.UriUtil
import com.linecorp.lorlevik.util.applyLineAtWebSettings
import com.linecorp.lorlevik.util.isTrue
import com.linecorp.lorlevik.util.trimToNull
import com.linecorp.lorlevik.whitelist.WhitelistedDomainsProvider
import com.linecorp.lorlevik.whitelist.isWhitelisted
import com.linecorp.linesdk.LineApiError
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * As a LifecycleObserver, ON_START and ON_STOP send foreground and background events to the page.
 * bridgeToken defaults to a fresh random UUID per instance, so only pages loaded by this
 * controller carry it.
 */
internal class WebViewController(
    lifecycleOwner: LifecycleOwner,
    private val webView: WebView,
    private val lineAtWebAppUrl: String,
    private val lineAtJavaScriptParametersBuffer: PendingTextStore,
    lineAtJavaScriptEventDispatcher: LineAtJavaScriptEventDispatcher,
    private val errorViewController: ErrorViewController,
    fileChooserPermissionChecker: FileChooserPermissionChecker,
    lorleVikFilePickerManager: LorleVikFilePickerManager,
    private val whitelistedDomainsProviders: List<WhitelistedDomainsProvider>,
    private val lineLoginResultViewModel: WebAppLoginViewModel,
    private val debugUrlStore: DebugUrlStore,
    private val nonCacheableUrlStore: NonCacheableUrlStore,
    private val analyticsTraceMonitor: AnalyticsTraceMonitor,
    private val eventLogSender: AnalyticsLogger,
    private val bridgeToken: String = UUID.randomUUID().toString(),
    private val onFinishedPreparation: () -> Unit
) : LifecycleObserver {

    /**
     * Set by loadDebugUrl. While non-null it replaces lineAtWebAppUrl in reloadCurrentUrl and in
     * the root whitelist host.
     */
    private var overriddenUrl: String? = null
    /**
     * Covers the whole URL load: started just before WebView.loadUrl, ended by onPageLoadSucceeded
     * or onPageLoadFailed.
     */
    private var pageLoadTracker: AnalyticsTraceMonitor.DurationSpan? = null
    private val coroutineScope = lifecycleOwner.lifecycleScope

    private enum class LoadState {
        LOADING, FAILED, SUCCEEDED
    }

    /**
     * Reset to LOADING before every load. SSL or main-frame errors move it to FAILED.
     * onPageFinished moves it to SUCCEEDED only if it is not already FAILED.
     */
    private var loadState = LoadState.LOADING

    private fun isLoadSucceeded() = (loadState == LoadState.SUCCEEDED)

    private fun resolveAppUrl(): String = overriddenUrl ?: lineAtWebAppUrl

    private fun appendBridgeToken(url: String?): String = "$url#$bridgeToken"

    private fun getUrlWithoutFragment(url: String?): String? =
        url?.split('#')?.first()

    /**
     * Fragments are ignored, so the current page with its token appended still matches the bare
     * target URL.
     */
    private fun matchesCurrentUrl(url: String): Boolean =
        getUrlWithoutFragment(webView.url) == getUrlWithoutFragment(url)

    /**
     * Becomes true only when updateWebAppReady runs after a successful load, and is cleared by
     * resetLoadState. Login results wait for it.
     */
    private val webAppReady = MutableLiveData(false)

    private val appDomain = webView.context.getString(R.string.app_domain)

    private val configuredAppUrl = webView.context.getString(R.string.app_url)

    /**
     * Written in doUpdateVisitedHistory and read by the bridge lambda, which the JavaScript
     * interface calls on a WebView background thread. It starts from the configured app URL until
     * the first history update.
     */
    @Volatile
    private var isAppSubDomain =
        UriUtil.isUrlInDomain(configuredAppUrl, appDomain)

    private val fileChooserChromeClient: FileChooserChromeClient

    /**
     * Maps each login result to exactly one page event: the access token on success, a cancel
     * event, or a logged failure event.
     */
    private fun dispatchLoginResult(loginResult: LineLoginUtils.LoginResult) {
        when (loginResult) {
            is LineLoginUtils.LoginResult.Success -> {
                sendLoginSucceeded(loginResult.accessToken)
            }

            LineLoginUtils.LoginResult.Cancelled -> {
                sendLoginCanceled()
            }

            is LineLoginUtils.LoginResult.Error -> {
                onLoginFailed(loginResult.error)
            }
        }
    }

    init {
        // Applied before any page loads. The user agent keeps its existing value with a fixed
        // suffix appended.
        webView.settings.apply {
            this.applyLineAtWebSettings()
            this.userAgentString += " LineAtShim/2.9.0"
        }

        fileChooserChromeClient = FileChooserChromeClient(
            fileChooserPermissionChecker,
            lorleVikFilePickerManager
        )
        webView.webChromeClient = fileChooserChromeClient

        webView.webViewClient = LineAtWebViewClient()
        // Reads isAppSubDomain through a lambda, so each message is checked against the domain
        // current at that moment, not at construction.
        webView.addJavascriptInterface(
            LineAtNativeBridge(
                lineAtJavaScriptEventDispatcher,
                bridgeToken,
                { isAppSubDomain },
            ),
            "_LineAtNative"
        )

        // A result that arrives before the web app is ready stays unconsumed in the view model,
        // for the webAppReady observer below. Once dispatched it is consumed, so it is never sent
        // twice.
        lineLoginResultViewModel.getLoginResult().observe(lifecycleOwner, {
            if (it == null || !webAppReady.value.isTrue) return@observe

            dispatchLoginResult(it)

            // Login result data only should be consumed when page is ready.
            lineLoginResultViewModel.consumeLoginResult()
        })

        // Covers the reverse order: when readiness turns true, a stored result is consumed and
        // dispatched. Between them, the two observers deliver a result whichever comes first, the
        // result or readiness.
        webAppReady.observe(lifecycleOwner, {
            if (!it) return@observe
            lineLoginResultViewModel.consumeLoginResult()?.let { loginResult ->
                "Send pending LoginResult by isWebAppReady trigger: $loginResult".verboseD()
                dispatchLoginResult(loginResult)
            }
        })
    }

    fun goBack() {
        webView.goBack()
    }

    fun goForward() {
        webView.goForward()
    }

    /**
     * The store update runs in the lifecycle scope while the load starts immediately.
     * overriddenUrl is then set from url.trimToNull for later reloads and the root whitelist.
     */
    fun loadDebugUrl(url: String) {
        coroutineScope.launch {
            debugUrlStore.updateDebugUrl(url)
        }
        loadUrlWithBridgeToken(url)
        overriddenUrl = url.trimToNull
    }

    /**
     * With an empty app URL the WebView is left untouched and the load is marked FAILED, so the
     * error view shows. Otherwise the resolved URL loads with a fresh token fragment.
     */
    fun reloadCurrentUrl() {
        resetLoadState()

        if (resolveAppUrl().isEmpty()) {
            loadState = LoadState.FAILED
            onPageLoadFailed()
        } else {
            loadUrlWithBridgeToken(resolveAppUrl())
        }
    }

    /**
     * Copies load success into the LiveData; calling it before onPageFinished stores false.
     * setValue must be called on the main thread.
     */
    fun updateWebAppReady() {
        webAppReady.value = isLoadSucceeded()
    }

    /**
     * Sends the back-button event and returns true only when the app is ready and no error view
     * shows. Otherwise it sends nothing and returns false.
     */
    fun sendLoginRequiredIfNeeded(): Boolean {
        val isWebAppReady = webAppReady.value.isTrue && !errorViewController.isErrorViewVisible
        if (isWebAppReady) {
            sendJavaScriptParameters(BridgeEvent.TapBackButtonEvent.toJavaScript())
        }
        return isWebAppReady
    }

    fun handleFileChooserResult(uris: Array<Uri>) {
        fileChooserChromeClient.onFilesSelected(uris)
    }

    fun reloadPage() {
        webView.reload()
    }

    /**
     * Dropped unless the last load succeeded; it is not buffered.
     */
    fun sendPushMessage(message: PushMessage) {
        if (!isLoadSucceeded()) return

        BridgeEvent.NotificationDirectPushEvent.toJavaScript(payload = message.toPayloadJsonObject())
            .also { "send payload: $it".verboseD() }
            .apply(::sendJavaScriptParameters)
    }

    /**
     * The event text goes inside a double-quoted JavaScript string, so it is escaped first;
     * {"a":"b"} becomes {\"a\":\"b\"}. Off the app domain, nothing is evaluated and only a warning
     * is logged.
     */
    fun sendJavaScriptParameters(javascriptParameters: String) {
        "window.LineAtNative._dispatchEvent(\"${escape(javascriptParameters)}\")"
            .also { "sendJavaScriptParameters: $it".verboseD() }
            .run {
                if (isAppSubDomain) {
                    webView.evaluateJavascript(this, null)
                } else {
                    "LATAND-891 Unexpected domain: ${webView.url}".debugW()
                }
            }
    }

    /**
     * Sends every buffered text in order, then clears the buffer. If the load has not succeeded,
     * the buffer is kept for a later call.
     */
    fun flushJavaScriptBuffer() {
        if (!isLoadSucceeded()) return

        lineAtJavaScriptParametersBuffer.forEachText { data ->
            data.also { "send buffered data: $it".verboseD() }
                .also(::sendJavaScriptParameters)
        }
        lineAtJavaScriptParametersBuffer.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sendJavaScriptParameters(BridgeEvent.ForegroundEvent.toJavaScript())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        sendJavaScriptParameters(BridgeEvent.BackgroundEvent.toJavaScript())
    }

    /**
     * State is reset synchronously so all gates close before the coroutine runs. The headers and
     * the blank-page step are then chosen asynchronously, and the actual load is posted last.
     */
    private fun loadUrlWithBridgeToken(targetUrl: String) {
        val urlWithBridgeToken = appendBridgeToken(getUrlWithoutFragment(targetUrl))
        resetLoadState()

        coroutineScope.launch {
            val headers = if (nonCacheableUrlStore.isNonCacheable(targetUrl)) {
                NO_CACHE_HEADERS
            } else {
                emptyMap()
            }

            if (matchesCurrentUrl(targetUrl)) {
                // Unload the current page first so the same URL is loaded again with the new headers.
                webView.loadUrl("about:blank")
            }

            // Queues the real load behind the current message, so it is issued after the
            // about:blank request. onFinishedPreparation runs just before the load starts.
            webView.post {
                onFinishedPreparation()

                pageLoadTracker = analyticsTraceMonitor.startDuration(LOAD_URL)
                webView.loadUrl(urlWithBridgeToken, headers)
            }
        }
    }

    private fun onLoginFailed(error: LineApiError) {
        "LATAND-358 LINE login failed! Detail: $error".debugE()
        sendJavaScriptParameters(BridgeEvent.LoginFailedEvent.toJavaScript())
    }

    private fun sendLoginSucceeded(accessToken: String) {
        sendJavaScriptParameters(BridgeEvent.AccessTokenEvent.toJavaScript(accessTokenString = accessToken))
    }

    private fun sendLoginCanceled() {
        sendJavaScriptParameters(BridgeEvent.LoginCanceledEvent.toJavaScript())
    }

    private fun resetLoadState() {
        webAppReady.value = false
        loadState = LoadState.LOADING
    }

    /**
     * Closes the URL span and the trace with a success label, shows the WebView and hides the
     * error view; onPageLoadFailed does the reverse.
     */
    private fun onPageLoadSucceeded() {
        pageLoadTracker?.end()

        analyticsTraceMonitor.finishTrace("Success")
        webView.visibility = View.VISIBLE
        errorViewController.setErrorViewVisible(false)
    }

    fun onPageLoadFailed() {
        pageLoadTracker?.end()

        analyticsTraceMonitor.finishTrace("Failed to load WebView")
        errorViewController.setErrorViewVisible(true)
        webView.visibility = View.GONE

    }

    /**
     * postMessage is reachable from page script as `_LineAtNative.postMessage`. A message is
     * dispatched only if the current URL is in the app domain and the parameters carry this
     * controller's token.
     */
    private class LineAtNativeBridge(
        private val lineAtJavaScriptEventDispatcher: LineAtJavaScriptEventDispatcher,
        private val bridgeToken: String,
        private val canReceiveMessageFromCurrentUrl: () -> Boolean
    ) {

        /**
         * Unparseable parameters give null, which never equals the token, so the message is
         * dropped.
         */
        private fun parseJson(json: String): JSONObject? =
            try {
                JSONObject(json)
            } catch (e: JSONException) {
                null
            }

        @JavascriptInterface
        fun postMessage(type: String, callbackId: String, parameters: String) {
            if (!canReceiveMessageFromCurrentUrl()) {
                "LATAND-891 Received message from an illegal domain.".debugW()
                return
            }

            "Received message: $type/$callbackId/$parameters".debugV()

            val receivedJson = parseJson(parameters)
            // For example, parameters {"bridgeToken":"t","x":1} with token "t" are dispatched
            // whole, token field included. Any other or missing token drops the message without
            // logging.
            if (receivedJson?.optString("bridgeToken") == bridgeToken) {
                lineAtJavaScriptEventDispatcher.dispatch(type, callbackId, parameters)
            }
        }
    }

    /**
     * Whitelists only the host of the web app URL.
     */
    private inner class RootWhitelistedDomainsProvider : WhitelistedDomainsProvider() {
        /**
         * replaceCache is not used. The host comes from the resolved app URL, so a debug override
         * changes the whitelist; a URL without a host yields an empty list.
         */
        override suspend fun fetchDomainList(replaceCache: Boolean): List<String> {
            val host = Uri.parse(resolveAppUrl()).host
            if (host.isNullOrBlank()) return emptyList()
            return listOf(host)
        }

        /**
         * Blocks the caller until fetchDomainList, called with its default argument, returns; its
         * result is discarded.
         */
        fun invalidateWithBlocking() {
            runBlocking {
                fetchDomainList()
            }
        }
    }

    private inner class LineAtWebViewClient : WebViewClient() {

        /**
         * Kept apart from the outer URL span: this one runs from onPageStarted to onPageFinished
         * under LOAD_PAGE.
         */
        private var pageLoadTracker: AnalyticsTraceMonitor.DurationSpan? = null

        private val rootWhitelistedDomainsProvider = RootWhitelistedDomainsProvider()

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Cancels the request and marks the load FAILED, so the onPageFinished that follows
            // does not report success.
            logSslError(error = error)
            handler.cancel()
            loadState = LoadState.FAILED
            onPageLoadFailed()
        }

        /**
         * A FAILED load stays failed even though WebView still reports a finish. Otherwise the
         * load succeeds, and ReadyEvent is sent to the page.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (loadState == LoadState.FAILED) return

            pageLoadTracker?.end()

            loadState = LoadState.SUCCEEDED
            onPageLoadSucceeded()
            sendJavaScriptParameters(BridgeEvent.ReadyEvent.toJavaScript(webView.context))
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageLoadTracker = analyticsTraceMonitor.startDuration(LOAD_PAGE)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            "Error: ${error.errorCode} ${error.description}, request url: ${request.url}".verboseE()
            // The timeout event is logged only when the request URL equals the configured app URL
            // plus the token fragment. A debug-overridden URL never matches. Main-frame handling
            // follows either way.
            if (error.errorCode == ERROR_TIMEOUT) {
                if (request.url.toString() == appendBridgeToken(configuredAppUrl)) {
                    sendPageLogEvent()
                }
            }

            handleResourceError(request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request lets WebView continue as usual. Every other URL is cancelled here
            // (true) and handled by handleUrlNavigation, which may reload it with the token.
            val url = request?.url?.toString() ?: return false
            handleUrlNavigation(url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) return false
            handleUrlNavigation(url)
            return true
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            onPageLoadFailed()
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            "HttpError: ${errorResponse.statusCode} - ${errorResponse.reasonPhrase}, request url: ${request.url}".verboseE()
            handleResourceError(request)
        }

        /**
         * Recomputed on every history entry, including in-page navigation; it gates both outgoing
         * script and incoming bridge messages.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            isAppSubDomain = UriUtil.isUrlInDomain(url, appDomain)
            "Update isCurrentUrlAppSubDomain=$isAppSubDomain url=$url".verboseD()
        }

        /**
         * Schemes other than http and https go to an intent. With the debug flag set, any web URL
         * loads. Otherwise the root provider is refreshed and the whitelist, including the app
         * host, decides between loading in place and opening an intent.
         */
        private fun handleUrlNavigation(url: String) {
            val context = webView.context
            val intentQueryResult = UrlIntentResolver.resolveUrl(context, url)

            if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                intentQueryResult.open(context)
                return
            }
            if (DebugSettings.isChannelWhitelistCheckDisabled(context)) {
                loadUrlWithBridgeToken(url)
                return
            }

            rootWhitelistedDomainsProvider.invalidateWithBlocking()
            if (whitelistedDomainsProviders.isWhitelisted(
                    url, listOf(rootWhitelistedDomainsProvider)
                )
            ) {
                loadUrlWithBridgeToken(url)
            } else {
                intentQueryResult.open(context)
            }
        }

        /**
         * Only main-frame failures fail the page and show the error view; subresource errors are
         * only logged.
         */
        private fun handleResourceError(request: WebResourceRequest) {
            val isForMainFrame = request.isForMainFrame
            ("handle received error. isForMainFrame = $isForMainFrame").verboseW()

            if (isForMainFrame) {
                loadState = LoadState.FAILED
                onPageLoadFailed()
            }
        }

        private fun logSslError(error: SslError) {
        }

        private fun sendPageLogEvent() {
            eventLogSender.logRequestTimeout(configuredAppUrl)
        }
    }

    companion object {
        private val SSL_ERROR_NAMES = mapOf(
            SslError.SSL_DATE_INVALID to "SSL_DATE_INVALID",
            SslError.SSL_EXPIRED to "SSL_EXPIRED",
            SslError.SSL_IDMISMATCH to "SSL_IDMISMATCH",
            SslError.SSL_INVALID to "SSL_INVALID",
            SslError.SSL_NOTYETVALID to "SSL_NOTYETVALID",
            SslError.SSL_UNTRUSTED to "SSL_UNTRUSTED"
        )

        private val JS_ESCAPE_REGEX = Regex("[\"\\\\]")

        private val NO_CACHE_HEADERS = mapOf(
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache",
        )

        /**
         * Prefixes every double quote or backslash with a backslash, with $0 being the matched
         * character; ab"c becomes ab\"c and a\b becomes a\\b.
         */
        private fun escape(text: String): String = text.replace(JS_ESCAPE_REGEX, "\\\\$0")
    }
}
