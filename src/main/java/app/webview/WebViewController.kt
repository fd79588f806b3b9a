package app.webview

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
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import analytics2.AnalyticsLogger
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher
import app.whitelist.WhitelistedDomainsViewModel
import auth.login.LineLoginState
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.util.UrlIntentResolver
import com.linecorp.lorlevik.util.WebSettingsHelper
import io.AppUrlRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject
import state.AppStateHolder
import timber.log.Timber

/**
 * Drives the web app's WebView: loads the app URL with a per-instance bridge token in the URL
 * fragment, registers the JavaScript bridge (window._LineAtNative.postMessage) whose messages reach
 * the dispatcher only with that token and only from the app's domain, and sends events back
 * (window.LineAtNative._dispatchEvent) only while the page shown is on the app's domain.
 */
class WebViewController(
    val webView: WebView,
    private val webAppSession: AppStateHolder,
    private val jsEventDispatcher: JsEventDispatcher,
    val errorViewModel: PermissionFlagViewModel,
    private val filePickerPresenter: LorleVikWebChromeClient,
    private val whitelistedDomainsViewModel: WhitelistedDomainsViewModel,
    val loginState: WebDropViewModel,
    val currentUrl: AppUrlRepository,
    internal val cachedUrlsStore: app.bridge.NoneCachedUrlsStore,
    val analyticsTraceMonitor: AnalyticsTraceMonitor,
    private val eventLogSender: AnalyticsLogger,
    val onFirstPageLoadStarted: () -> Unit,
    private val onPageDrawingStarted: () -> Unit,
    private val onPageLoadCompleted: () -> Unit,
    private val onWebViewHistoryUpdated: () -> Unit,
) {

    enum class LoadState {
        LOADING,
        FAILED,
        SUCCEEDED,
    }

    /**
     * FAILED stays set until the next load starts, so a later onPageFinished cannot show a failed
     * page.
     */
    @Volatile
    var loadState = LoadState.LOADING

    /**
     * True once the page has finished loading without error; the web app's ready event and the
     * back key read it.
     */
    val isPageLoaded = MutableStateFlow(false)

    /**
     * The bridge token: it travels in the URL fragment and must come back in every message.
     */
    val urlFragment: String = UUID.randomUUID().toString()

    val lifecycleOwner: LifecycleOwner
        get() = webView.findViewTreeLifecycleOwner() ?: error("WebView is not attached")

    var loadUrlMeasurement: AnalyticsTraceMonitor.DurationMeasurement? = null

    /**
     * Sent with a load whose URL is kept out of the cache.
     */
    val cacheDisabledHeaders = mapOf("Pragma" to "no-cache", "Cache-Control" to "no-cache")

    private val appDomain = webView.context.getString(R.string.app_domain)

    private var firstPageDrawn = false

    /**
     * Written on the UI thread in doUpdateVisitedHistory but read by the bridge, whose methods
     * WebView calls on a background thread.
     */
    @Volatile
    private var isCurrentUrlAppSubDomain: Boolean = isSubDomain(currentUrl.get())

    init {
        val settings = webView.settings
        WebSettingsHelper.configure(settings)
        settings.userAgentString = "${settings.userAgentString} LineAtShim/2.15.0"
        webView.webViewClient = LorleVikWebViewClient()
        webView.webChromeClient = filePickerPresenter
        // JavaScript reaches this object as window._LineAtNative.
        webView.addJavascriptInterface(
            JavascriptBridge(jsEventDispatcher, urlFragment) { isCurrentUrlAppSubDomain },
            JAVASCRIPT_INTERFACE_NAME,
        )
    }

    private fun isSubDomain(url: String?): Boolean {
        val host = url?.let { android.net.Uri.parse(it).host } ?: return false
        return host.equals(appDomain, ignoreCase = true) || host.endsWith(".$appDomain", ignoreCase = true)
    }

    /**
     * Links inside the WebView stay there when their host is whitelisted; others go to
     * UrlIntentResolver (an app, or the in-app browser).
     */
    private fun isWhitelisted(url: String): Boolean {
        val host = android.net.Uri.parse(url).host?.lowercase() ?: return false
        return whitelistedDomainsViewModel.whitelistedDomains.contains(host)
    }

    /**
     * Loads [url] with the bridge token in its fragment; the first load of the app URL is measured.
     */
    fun loadUrl(url: String, measureLoadUrl: Boolean) {
        isPageLoaded.value = false
        loadState = LoadState.LOADING
        val tokenized = stripFragment(url) + "#" + urlFragment
        webView.post(LoadUrlRunnable(measureLoadUrl, this, tokenized, emptyMap<String, String>()))
    }

    fun reload() {
        loadState = LoadState.LOADING
        webView.reload()
    }

    /**
     * Sends the events queued for the web app (push click, link, view path) once the page has
     * loaded; they are cleared even when the domain check drops them.
     */
    fun refresh() {
        if (loadState != LoadState.SUCCEEDED) {
            Timber.d("web app not ready -> do nothing")
            return
        }
        val pending = webAppSession.pendingEvents
        for (index in 0 until pending.size()) {
            sendEvent(pending.valueAt(index))
        }
        pending.clear()
    }

    /**
     * Runs JavaScript event [javaScriptParameters] in the page, unless the page shown is outside
     * the app's domain.
     */
    /** Sends the login result to the page: the access token, a cancel or a failure. */
    fun sendLoginResult(state: LineLoginState?) {
        val json = when (state) {
            null -> return
            is LineLoginState.Success -> JavaScriptEvent.toJson(JavaScriptEvent.LineAccessToken.INSTANCE.name, null, JSONObject().put("accessToken", state.accessToken))
            is LineLoginState.Error -> JavaScriptEvent.toJson(JavaScriptEvent.LoginFailed.INSTANCE.name, null, null)
            else -> JavaScriptEvent.toJson(JavaScriptEvent.LoginCanceled.INSTANCE.name, null, null)
        }
        sendEvent(json.toString())
    }

    fun sendEvent(javaScriptParameters: String) {
        val script = "window.LineAtNative._dispatchEvent(\"${encode(javaScriptParameters)}\")"
        // The script may carry an access token, so only the call itself is logged.
        Timber.d("sendEvent")
        if (isCurrentUrlAppSubDomain) {
            webView.evaluateJavascript(script, null)
        } else {
            Timber.w("LATAND-891 Unexpected domain: %s", webView.url)
        }
    }

    fun onLoadFailed() {
        loadUrlMeasurement?.stop()
        onPageLoadCompleted()
        analyticsTraceMonitor.stopTrace("Failed to load WebView")
        errorViewModel.permissionShown.value = true
        webView.visibility = View.GONE
    }

    private fun onLoadSucceeded() {
        loadUrlMeasurement?.stop()
        onPageLoadCompleted()
        analyticsTraceMonitor.stopTrace("Success")
        webView.visibility = View.VISIBLE
        errorViewModel.permissionShown.value = false
    }

    private fun handleMainFrameError(request: WebResourceRequest) {
        if (request.isForMainFrame) {
            loadState = LoadState.FAILED
            onLoadFailed()
        }
    }

    private fun handleUrlOverride(url: String) {
        if ((URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && isWhitelisted(url)) {
            loadUrl(url, false)
        } else {
            UrlIntentResolver.resolveUrl(webView.context, url).execute(webView.context)
        }
    }

    private inner class LorleVikWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            analyticsTraceMonitor.startMeasurement(AnalyticsTraceMonitor.DurationType.LOAD_PAGE)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            Timber.i("Error: %d %s, request url: %s", error.errorCode, error.description, request.url)
            // Only a timeout of the web app's own address, as loaded with the token, is logged.
            val appUrl = currentUrl.get()
            if (error.errorCode == ERROR_TIMEOUT && request.url.toString() == stripFragment(appUrl) + "#" + urlFragment) {
                eventLogSender.logRequestTimeout(appUrl)
            }
            handleMainFrameError(request)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            Timber.i("HttpError: %d, request url: %s", errorResponse.statusCode, request.url)
            handleMainFrameError(request)
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            onLoadFailed()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
            loadState = LoadState.FAILED
            onLoadFailed()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            handleUrlOverride(url)
            // Allowed links are loaded again through loadUrl so the token is reattached.
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (loadState == LoadState.FAILED || url == "about:blank") return
            loadState = LoadState.SUCCEEDED
            onLoadSucceeded()
            if (!firstPageDrawn) {
                firstPageDrawn = true
                webView.doOnNextLayout { onPageDrawingStarted() }
            }
            sendEvent(JavaScriptEvent.toJson(JavaScriptEvent.Ready.INSTANCE.name, null, null).toString())
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            isCurrentUrlAppSubDomain = isSubDomain(url)
            onWebViewHistoryUpdated()
        }
    }

    /**
     * The object the page calls as window._LineAtNative; WebView calls it on a background thread.
     */
    private class JavascriptBridge(
        private val dispatcher: JsEventDispatcher,
        private val bridgeToken: String,
        private val canReceiveMessageFromCurrentUrl: () -> Boolean,
    ) {
        @JavascriptInterface
        fun postMessage(type: String, callbackId: String, parameters: String) {
            if (!canReceiveMessageFromCurrentUrl()) {
                Timber.w("LATAND-891 Received message from an illegal domain.")
                return
            }
            // The parameters carry the bridge token, so they are kept out of the log.
            Timber.d("Received message: %s/%s", type, callbackId)
            val json = try {
                JSONObject(parameters)
            } catch (e: JSONException) {
                null
            }
            if (json?.optString(KEY_BRIDGE_TOKEN) == bridgeToken) {
                dispatcher.dispatch(type, callbackId, parameters)
            }
        }
    }

    companion object {
        const val JAVASCRIPT_INTERFACE_NAME = "_LineAtNative"
        private const val KEY_BRIDGE_TOKEN = "bridgeToken"

        /**
         * Matches a double quote or a backslash, the characters that could end the double-quoted
         * JavaScript string the event is sent in.
         */
        private val escapePattern = "[\"\\\\]".toRegex()

        private fun encode(javaScriptParameters: String): String =
            escapePattern.replace(javaScriptParameters, "\\\\$0")

        @JvmStatic
        fun stripFragment(url: String?): String = url.orEmpty().substringBefore('#')
    }
}

class PageStartedCoroutine(private val controller: WebViewController) {
    suspend operator fun invoke() {
        // Suspends until GeoLocationClearJob finishes in the context mt.w0_2.b.
        mt.withContext<Unit>(mt.w0_2.b, GeoLocationClearJob(2, null) as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>)
    }
}
