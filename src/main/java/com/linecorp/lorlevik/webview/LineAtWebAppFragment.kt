/*
 * Hosts the web app in a WebView and connects it to native features: it loads the allowed-domain
 * list, then the app URL, and routes JavaScript bridge events to native handlers. onViewCreated
 * builds the event dispatcher and the WebViewController, then registers the controller and the
 * download manager as view lifecycle observers. Push events received while started, file upload
 * events and handler results all reach the page through the controller. Three view stubs for
 * error, waiting and download states are inflated lazily, the first time view model state turns
 * true. Calls made through the controller are no-ops until onViewCreated has set it.
 */
package com.linecorp.lorlevik.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.linecorp.lorlevik.LineAtApplication
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.download.DownloadViewModel
import com.linecorp.lorlevik.download.FileDownloadResult
import com.linecorp.lorlevik.download.LineAtFileDownloadManager
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.tracking.UtsLogSender
import com.linecorp.lorlevik.util.ChannelAutoCancelObserver
import com.linecorp.lorlevik.util.CookieFetcher
import com.linecorp.lorlevik.util.ViewStubs
import com.linecorp.lorlevik.util.observeUntilExpected
import com.linecorp.lorlevik.util.viewLifecycle
import com.linecorp.lorlevik.voip.CallConnectionStorage
import com.linecorp.lorlevik.webview.whitelist.WhitelistedDomainsViewModel
import app.login.LineLoginUtils
import app.databinding.ErrorViewBinding
import app.databinding.FileDownloadWaitingViewBinding
import databinding.FragmentLineAtWebAppBinding
import app.databinding.WhitelistSyncWaitingViewBinding
import app.debug.DebugFeaturesStub
import app.notification.PushEvent
import app.jsbridge.LineAtJavaScriptEventDispatcher
import app.jsbridge.NonCacheableUrlStore
import app.analytics.LorleVikAnalytics
import analytics.LogDataStore
import app.call.settings.CallSettings
import callsettings.applyToAndromeda
import filepicker.EventChannel
import filepicker.LorleVikFilePickerManager
import filepicker.PickerViewModel
import filepicker.UploadApiClient
import javax.inject.Inject
import jsbridge.CancelUploadDataJavaScriptEventHandler
import jsbridge.DeleteUploadDataJavaScriptEventHandler
import jsbridge.DismissNotificationsBridge
import jsbridge.DisableCacheWithRequestJavaScriptEventHandler
import jsbridge.EnableCacheWithRequestJavaScriptEventHandler
import jsbridge.GetNotificationSettingJavaScriptEventHandler
import jsbridge.GetVoIpSettingsJavaScriptEventHandler
import jsbridge.LineLoginEventHandler
import jsbridge.MoveAppToBackgroundEventHandler
import jsbridge.OpenNotificationSettingEventHandler
import jsbridge.OpenSoundSettingEventHandler
import jsbridge.OpenUrlBridge
import jsbridge.PlaySoundEventHandler
import jsbridge.RequestDeviceTokenEventHandler
import jsbridge.RequestFileDownloadEventHandler
import jsbridge.RequestReviewBridge
import jsbridge.RetryUploadDataHandler
import jsbridge.RevokeRefreshTokenHandler
import jsbridge.SetUserIdHandler
import jsbridge.SetVoIpSettingsHandler
import jsbridge.ShowErrorHandler
import jsbridge.ShowPickerHandler
import jsbridge.StopSoundHandler
import jsbridge.UpdateWhitelistDomainsHandler
import jsbridge.VibrationHandler
import jsbridge.WebappReadyHandler
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import appurl.AppUrlRepository

class LineAtWebAppFragment : HiltWebViewFragment() {

    @Inject lateinit var fileUploadApiClient: UploadApiClient
    @Inject lateinit var appUrlRepository: AppUrlRepository
    @Inject lateinit var eventPublisher: EventChannel
    @Inject lateinit var eventLogSender: LorleVikAnalytics
    @Inject lateinit var cookieFetcher: CookieFetcher
    @Inject lateinit var nonCacheableUrlStore: NonCacheableUrlStore
    @Inject lateinit var analyticsTraceMonitor: AnalyticsTraceMonitor
    @Inject lateinit var utsLogSender: UtsLogSender
    @Inject lateinit var oaCallConnectionStorage: CallConnectionStorage
    @Inject lateinit var logDataStore: LogDataStore

    private val fileDownloadViewModel: DownloadViewModel by viewModels()
    /**
     * Built on first access, which is normally the addObserver call in onViewCreated or canGoBack;
     * requireActivity throws if the fragment is not attached at that point. Because it is lazy on
     * the fragment, the same instance outlives view recreation.
     */
    private val fileDownloadManager: LineAtFileDownloadManager by lazy {
        LineAtFileDownloadManager(
            requireActivity(),
            this,
            cookieFetcher,
            lifecycleScope,
            fileDownloadViewModel,
            appViewModel,
            ::showDownloadCompleted,
        )
    }

    private val webAppViewModel: VisibilityViewModel by viewModels()
    private val appViewModel: WebViewStateViewModel by viewModels()
    /**
     * Activity-scoped, so the loaded domain list survives fragment recreation and isLoaded can
     * skip a reload in loadOrRetry.
     */
    private val whitelistedDomainsViewModel: WhitelistedDomainsViewModel by activityViewModels()
    private val lineLoginResultViewModel: LoginViewModel by activityViewModels()
    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment reaches CREATED. The result goes to the activity-scoped view model,
     * which the controller and RevokeRefreshTokenHandler also receive.
     */
    private val lineLoginLauncher =
        registerForActivityResult(LineLoginUtils.LineLoginContract()) { result ->
            lineLoginResultViewModel.setLoginResult(result)
        }

    private val webAppEventViewModel: PickerViewModel by viewModels()
    /**
     * Shared by the picker and upload handlers, so show, cancel, delete and retry all act on one
     * picker and upload state.
     */
    private val eventHandler: LorleVikFilePickerManager by lazy {
        LorleVikFilePickerManager(
            requireActivity(),
            this,
            lifecycleScope,
            webAppEventViewModel,
            fileUploadApiClient,
            eventPublisher,
            eventLogSender,
            childFragmentManager,
        )
    }
    private val downloadBridge: LineAtWebChromeClient by lazy {
        LineAtWebChromeClient(
            requireActivity(),
            requireActivity().supportFragmentManager,
            this,
            lifecycleScope,
            webAppEventViewModel,
        )
    }

    /**
     * Set in onViewCreated. Every use goes through ?., so calls made before the view exists are
     * silently dropped.
     */
    private var webViewController: WebViewController? = null
    private var javaScriptEventDispatcher: LineAtJavaScriptEventDispatcher? = null
    private var fragmentLineAtWebAppBinding: FragmentLineAtWebAppBinding? = null

    /** Measures from [Fragment.onCreate] until the page is ready to load. */
    private var analyticsLoadTrace: AnalyticsTraceMonitor.DurationMeasurement? = null

    override fun onStart() {
        super.onStart()
        // Subscribes on each start; the subscription is cancelled again on stop, so push events
        // reach the page only between those two lifecycle events.
        subscribeNotificationChannel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startLoadTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field and its root is returned, so onViewCreated and
        // onDestroyView can reach the same binding.
        return analyticsTraceMonitor.measureDurationOfAction(AnalyticsTraceMonitor.DurationType.CREATE_FRAGMENT_VIEW) {
            FragmentLineAtWebAppBinding.inflate(inflater, container, false)
                .also { fragmentLineAtWebAppBinding = it }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without setup if onCreateView did not store a binding.
        val binding = fragmentLineAtWebAppBinding ?: return

        // Inflate listeners must be attached before the observers below can inflate a stub;
        // otherwise the inflated view would never get bound.
        bindStubs(binding)
        observeViewModels(binding)

        // A picker request that is still pending when the view is created means the activity was
        // destroyed while the picker was shown. The case is only logged here.
        if (webAppEventViewModel.hasShowPickerRequest()) {
            AppLogger.warn("LATAND-1169 MainActivity was terminated while showing picker.")
            if (webAppEventViewModel.isPreviewHidden()) {
                AppLogger.warn("LATAND-1354 MainActivity was terminated while showing picker in CMS.")
            }
        }

        // Created before the controller because the controller takes it. The handlers reach the
        // controller lazily through webViewController, so the later assignment still applies to
        // them.
        val javaScriptEventDispatcher = createLineAtJavaScriptEventDispatcher()
        this.javaScriptEventDispatcher = javaScriptEventDispatcher

        val controller = WebViewController(
            viewLifecycleOwner = viewLifecycleOwner,
            webView = binding.webView,
            webViewCache = getLineAtApplication(this@LineAtWebAppFragment).webViewCache,
            javaScriptEventDispatcher = javaScriptEventDispatcher,
            webAppViewModel = webAppViewModel,
            downloadBridge = downloadBridge,
            whitelistedDomainsViewModel = whitelistedDomainsViewModel,
            oaLoginResultViewModel = lineLoginResultViewModel,
            appUrlRepository = appUrlRepository,
            nonCacheableUrlStore = nonCacheableUrlStore,
            analyticsTraceMonitor = analyticsTraceMonitor,
            eventLogSender = eventLogSender,
            onPageLoadReady = ::onPageLoadReady,
            onPageLoadComplete = ::onPageLoadCompleted,
        )
        webViewController = controller

        DebugFeaturesStub.attach(
            viewLifecycleOwner = viewLifecycleOwner,
            activity = requireActivity(),
            container = view,
            webViewController = controller,
            appUrlRepository = appUrlRepository,
        ) {
            // The debug hook only invalidates the activity-scoped domain list; any reload then
            // comes from the next loadOrRetry.
            whitelistedDomainsViewModel.invalidate()
        }

        // Both observers are tied to the view lifecycle, so they stop with the view and not with
        // the fragment.
        viewLifecycleOwner.lifecycle.addObserver(controller)
        viewLifecycleOwner.lifecycle.addObserver(fileDownloadManager)

        // Collects upload events off the main thread until the view lifecycle scope ends;
        // observeFileUploadEvent switches back to Main for WebView calls.
        viewLifecycle(this@LineAtWebAppFragment).launch(Dispatchers.Default) {
            observeFileUploadEvent()
        }

        // Runs last because applyContentVisibility calls loadAppUrl through webViewController,
        // which would be a no-op before the assignment above.
        loadOrRetry()
    }

    /**
     * Shared by the first load and the retry button. If the domain list is already loaded, the app
     * URL is loaded immediately; otherwise the list is fetched first.
     */
    private fun loadOrRetry() {
        if (whitelistedDomainsViewModel.isLoaded) {
            applyContentVisibility(loadApp = true)
        } else {
            reloadWhitelistedDomains()
        }
    }

    override fun onDestroyView() {
        fragmentLineAtWebAppBinding = null
        // The dispatcher is disposed together with the view, and the next onViewCreated creates a
        // new one.
        javaScriptEventDispatcher?.dispose()
        super.onDestroyView()
    }

    private fun subscribeNotificationChannel() {
        val pushEventQueue = getLineAtApplication(this).appStateSubject.subscribe()
        lifecycle.addObserver(
            ChannelAutoCancelObserver(
                downstream = pushEventQueue,
                cancelOn = Lifecycle.Event.ON_STOP,
            )
        )
        // isEmpty is read before any element is received. With pending events, drop(1) skips the
        // first element: two queued events deliver only the second. An empty queue drops nothing.
        val pushEventFlow = (!pushEventQueue.isEmpty).let { hasPendingEvents ->
            val onceFlow = pushEventQueue.receiveAsFlow()
            onceFlow.drop(if (hasPendingEvents) 1 else 0)
        }

        lifecycleScope.launch {
            pushEventFlow.collect(::dispatchGlobalEvent)
        }
    }

    private fun bindStubs(binding: FragmentLineAtWebAppBinding) {
        // Each stub's binder runs only once, when that stub is actually inflated.
        binding.errorViewStub.viewStub?.setOnInflateListener(::bindRetryStub)
        binding.loadWaitingStub.viewStub?.setOnInflateListener(::bindOfflineStub)
        binding.fileDownloadStub.viewStub?.setOnInflateListener(::bindDownloadStub)
    }

    private fun bindDownloadStub(stub: ViewStub?, view: View) {
        val binding = FileDownloadWaitingViewBinding.bind(view)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.webViewModel = appViewModel
        // Cancelling clears the download manager's state as well as stopping the transfer.
        binding.cancelButton.setOnClickListener {
            fileDownloadManager.cancelAndClear()
        }
    }

    private fun bindRetryStub(stub: ViewStub?, view: View) {
        val binding = ErrorViewBinding.bind(view)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.webViewModel = webAppViewModel
        // Retry repeats the same whitelist-then-load path as the first load.
        binding.retryButton.setOnClickListener {
            loadOrRetry()
        }
    }

    private fun bindOfflineStub(stub: ViewStub?, view: View) {
        val binding = WhitelistSyncWaitingViewBinding.bind(view)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.webViewModel = appViewModel
    }

    /**
     * visible is set to the inverse of loadApp. Example: a failed whitelist reload passes false,
     * visible becomes true, and the error stub with its retry button is shown; success passes
     * true, which hides the error state and loads the app URL.
     */
    private fun applyContentVisibility(loadApp: Boolean) {
        appViewModel.resetStates()
        webAppViewModel.setVisible(loadApp.not())

        if (loadApp) {
            webViewController?.loadAppUrl()
        }
    }

    /**
     * observeUntilExpected fires its block once the expected value is seen, and each stub inflates
     * only once.
     */
    private fun observeViewModels(binding: FragmentLineAtWebAppBinding) {
        // Each stub is inflated once its state first becomes true
        observeUntilExpected(
            observedValue = webAppViewModel.visible,
            lifecycleOwner = viewLifecycleOwner,
            expectedValue = true,
        ) {
            ViewStubs.inflateStub(binding.errorViewStub)
        }
        observeUntilExpected(
            observedValue = appViewModel.loadingState,
            lifecycleOwner = viewLifecycleOwner,
            expectedValue = true,
        ) {
            ViewStubs.inflateStub(binding.loadWaitingStub)
        }
        observeUntilExpected(
            observedValue = appViewModel.errorState,
            lifecycleOwner = viewLifecycleOwner,
            expectedValue = true,
        ) {
            ViewStubs.inflateStub(binding.fileDownloadStub)
        }
    }

    private fun onPageLoadCompleted() {
        appViewModel.resetStates()
    }

    /**
     * Stops the trace started in onCreate, so the measured span runs from fragment creation to
     * this callback.
     */
    private fun onPageLoadReady() {
        stopLoadTrace()
        appViewModel.showLoading()
    }

    private fun reloadWhitelistedDomains() {
        // Hides the error state and shows loading before the suspend call, so a retry immediately
        // replaces the error view.
        webAppViewModel.setVisible(false)
        appViewModel.showLoading()
        // The reload runs in the view lifecycle scope. If the view is destroyed first, the result
        // is never applied.
        viewLifecycle(this).launch {
            val whitelistLoaded = whitelistedDomainsViewModel.reloadWhitelistedDomains()
            applyContentVisibility(loadApp = whitelistLoaded)
        }
    }

    private fun dispatchGlobalEvent(event: PushEvent) {
        // The event is serialized to its JSON string before it is sent. Events that arrive before
        // the controller exists are dropped.
        webViewController?.sendPushMessage(event.jsonString())
    }

    private fun createLineAtJavaScriptEventDispatcher(): LineAtJavaScriptEventDispatcher {
        // One player is shared by the play and stop handlers, so a stop request can stop the sound
        // started by play.
        val ringtonePlayer = RingtonePlayer(
            context = requireContext()
        )
        // Reads webViewController when called, not when created, so handlers built before the
        // controller still reach it.
        val dispatchJavaScriptParameters: (String) -> Unit = {
            webViewController?.sendJavaScriptParameters(it)
        }
        // Suspend lambda, so SetVoIpSettingsHandler has to call it from a coroutine; it uses the
        // fragment's current context.
        val applyCallSettingsHandler: suspend (CallSettings) -> Unit = { callSettings ->
            applyToAndromeda(callSettings, requireContext())
        }
        return LineAtJavaScriptEventDispatcher(
            listOf(
                OpenUrlBridge(requireContext()),
                LineLoginEventHandler(requireActivity(), lineLoginLauncher),
                RequestFileDownloadEventHandler { urlString: String ->
                    fileDownloadManager.download(urlString)
                },
                ShowErrorHandler {
                    webViewController?.showLoadFailure()
                },
                ShowPickerHandler(eventHandler),
                CancelUploadDataJavaScriptEventHandler(eventHandler),
                DeleteUploadDataJavaScriptEventHandler(eventHandler),
                RetryUploadDataHandler(eventHandler),
                RequestDeviceTokenEventHandler(requireContext(), utsLogSender, dispatchJavaScriptParameters),
                PlaySoundEventHandler(requireContext(), ringtonePlayer),
                StopSoundHandler(ringtonePlayer),
                VibrationHandler(requireContext()),
                WebappReadyHandler {
                    // Readiness is updated before buffered data is flushed.
                    webViewController?.updateWebAppReadiness()
                    webViewController?.flushBufferedData()
                },
                MoveAppToBackgroundEventHandler {
                    // Moves the whole task to the background; passing true allows this even when
                    // the activity is not the task root.
                    requireActivity().moveTaskToBack(true)
                },
                OpenNotificationSettingEventHandler(requireContext()),
                OpenSoundSettingEventHandler(requireContext()),
                GetNotificationSettingJavaScriptEventHandler(requireContext(), dispatchJavaScriptParameters),
                DismissNotificationsBridge(requireContext()),
                UpdateWhitelistDomainsHandler(whitelistedDomainsViewModel, dispatchJavaScriptParameters),
                DisableCacheWithRequestJavaScriptEventHandler(nonCacheableUrlStore, dispatchJavaScriptParameters),
                EnableCacheWithRequestJavaScriptEventHandler(nonCacheableUrlStore, dispatchJavaScriptParameters),
                GetVoIpSettingsJavaScriptEventHandler(oaCallConnectionStorage, dispatchJavaScriptParameters),
                SetVoIpSettingsHandler(oaCallConnectionStorage, applyCallSettingsHandler, dispatchJavaScriptParameters),
                RevokeRefreshTokenHandler(requireContext(), lineLoginResultViewModel, utsLogSender, logDataStore),
                SetUserIdHandler(utsLogSender, logDataStore),
                RequestReviewBridge(requireActivity()),
            )
        )
    }

    private fun showDownloadCompleted(result: FileDownloadResult) {
        // Posts to the UI thread because the download manager may report completion from another
        // thread, and a Toast has to be shown from the main thread.
        requireActivity().runOnUiThread {
            showDownloadResultToast(result)
        }
    }

    private fun startLoadTrace() {
        analyticsLoadTrace = analyticsTraceMonitor.startMeasurement(
            AnalyticsTraceMonitor.DurationType.CREATE_FRAGMENT_TO_START_LOADING
        )
    }

    private fun stopLoadTrace() {
        analyticsLoadTrace?.stop()
    }

    /**
     * Exhaustive when over the result types, so adding a FileDownloadResult case without a branch
     * fails to compile.
     */
    private fun getDownloadResultMessageId(result: FileDownloadResult) = when (result) {
        is FileDownloadResult.Success -> R.string.common_toast_saved
        FileDownloadResult.Idle -> R.string.oa_chat_popupdesc_networkerror
        FileDownloadResult.Canceled -> R.string.oa_chat_popupdesc_storagespaceerror
        FileDownloadResult.Loading -> R.string.oa_chat_popupdesc_genericfilesaveerror
        FileDownloadResult.Failure -> R.string.permission_error_unable_to_use_feature
    }

    private fun showDownloadResultToast(result: FileDownloadResult) {
        Toast.makeText(
            requireContext(),
            getDownloadResultMessageId(result),
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Casts the application context; this throws ClassCastException if the process's Application
     * is not a LineAtApplication.
     */
    private fun getLineAtApplication(fragment: Fragment): LineAtApplication =
        fragment.requireContext().applicationContext as LineAtApplication

    /**
     * Suspends for as long as the calling scope is active. Events whose script is empty are logged
     * but not sent to the page.
     */
    private suspend fun observeFileUploadEvent() {
        eventPublisher.events.collect { event ->
            AppLogger.debug("Upload event: $event")
            val script = event.toScript()
            if (script.isNotEmpty()) {
                // WebView calls must run on the main thread, and the collector runs on
                // Dispatchers.Default.
                withContext(Dispatchers.Main) {
                    webViewController?.sendJavaScriptParameters(script)
                }
            }
        }
    }

    fun reloadWebView() {
        // Only flushes the controller's buffered data; it does nothing until onViewCreated has set
        // the controller.
        webViewController?.flushBufferedData()
    }

    fun canGoBack(): Boolean {
        // True while a download is in progress, or when the controller's dispatchUnauthorized
        // returns true; the download check runs first, and a missing controller counts as false.
        return fileDownloadManager.isDownloadInProgress() || webViewController?.dispatchUnauthorized() == true
    }
}
