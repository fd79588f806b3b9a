/*
 * Hosts a web app in a WebView and connects its JavaScript bridge to native features.
 * onViewCreated inflates the overlay views lazily and starts lifecycle-bound collectors that show
 * or hide them. It then builds a JsEventDispatcher from a fixed list of handlers, wraps it with
 * the WebView in a WebViewController, and calls startLoading. Native-to-page messages are JSON
 * strings built by JavaScriptEvent.toJson and passed to controller.sendEvent. The controller and
 * dispatcher are nullable fields set in onViewCreated. onDestroyView clears the binding and shuts
 * the dispatcher down but leaves webViewController set.
 */
package com.linecorp.lorlevik.webview

import android.os.Build
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callui.FragmentLorleVikWebAppBinding
import com.linecorp.lorlevik.LorleVikApplication
import com.linecorp.lorlevik.voip.CallSettingsStorage as LorleVikCallConnectionStorage
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompletionButtonType
import com.linecorp.lorlevik.webview.bridge.eventhandler.SendFilesEventHandler
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerEventHandler
import auth.login.LineLoginState
import app.download.ui.DownloadManagerViewModel
import app.download.ui.FileDownloadManager
import app.download.ui.FileOpenHelper
import app.draganddrop.DragAndDropManager
import app.fileupload.FileUploadApiClient
import app.fileupload.FilePickerPreferences as LorleVikUploadFileDataStore
import app.webview.ApplyCallSettingsJob
import call.CallSettings
import app.webview.CollectPushNotificationEvent
import app.webview.ComposeViewInflater
import app.webview.CookieFlushCoroutine
import app.webview.DragStateCoroutine
import app.webview.WebAppViewBinder as ErrorHandlerFunction
import app.webview.PermissionFlagViewModel
import app.webview.FileDownloadEventCoroutine
import app.webview.LorleVikWebChromeClient
import app.webview.InitUiBarVisibilityObserver
import app.webview.InitUiVisibilityObserver
import app.webview.InjectableWebAppFragment
import app.webview.loadUrlWithTokenCoroutine
import app.webview.PermissionFlagsViewModel
import timber.log.Timber
import app.webview.NoOpLayoutLambda
import app.webview.LoadingVisibilityCoroutine
import app.webview.RingtonePlayer as LoggerParameter
import app.webview.MoveToBackgroundAction as MoveAppToBackgroundCallback
import app.webview.ForwardStringAction as MoveToBackgroundAction
import app.webview.WebAppCancelViewInflater
import app.webview.ContextResultSupplier
import app.webview.NotificationPermissionCheck
import app.webview.UploadEventCollector as PublishedEventCollector
import app.webview.ReloadWhitelistCoroutine
import app.webview.SecondaryVisibilityCoroutine
import app.webview.WebAppReloadLambda as ShowErrorAction
import app.webview.WebAppBindingLambda
import app.webview.WebAppDragListener
import app.webview.WebDropViewModel as WebAppSharedViewModel
import app.webview.WebViewController
import app.webview.WebViewLoginObserver
import app.webview.PendingLoginResultSender
import app.webview.WebAppStateLambda as WebappReadyAction
import io.AppUrlRepository
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher
import app.bridge.NoneCachedUrlsStore as NonCacheableUrlDataStore
import app.webview2.AllowNotificationHandler
import app.webview2.CancelUploadDataEventHandler
import app.webview2.DeleteUploadDataEventHandler
import app.webview2.DisableCacheWithRequestHandler
import app.webview2.DismissNotificationsEventHandler
import app.webview2.EnableCacheWithRequestHandler
import app.webview2.GetNotificationSettingEventHandler
import app.webview2.GetVoIpSettingsHandler
import app.webview2.LineLoginEventHandler
import app.webview2.MoveAppToBackgroundEventHandler
import app.webview2.OpenNotificationSettingEventHandler
import app.webview2.OpenSoundSettingEventHandler
import app.webview2.OpenUrlEventHandler
import app.webview2.PlaySoundEventHandler
import app.webview2.PlayVibrationEventHandler
import app.webview2.RequestDeviceTokenHandler
import app.webview2.RequestFileDownloadEventHandler
import app.webview2.RequestFilePreviewEventHandler
import app.webview2.RequestReviewEventHandler
import app.webview2.RetryUploadJavascriptEventHandler
import app.webview2.RevokeRefreshTokenHandler
import app.webview2.SetUserIdHandler
import app.webview2.SetVoIpSettingsHandler
import app.webview2.ShowErrorJavascriptEventHandler
import app.webview2.StopSoundEventHandler
import app.webview2.UpdateWhitelistDomainsHandler
import app.webview2.WebappReadyEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.filepicker.UploadEventSender as EventPublisher
import app.filepicker.LorleVikFilePickerManager
import app.filepicker.PickerViewModel
import app.whitelist.WhitelistedDomainsViewModel
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import analytics2.AnalyticsLogger
import analytics2.UtsLogSender
import org.json.JSONObject
import auth.login.LineLoginContract
import auth.login.UserIdDataStore as UserDataStore
import auth.login.UserIdEncryptedSharedPreferences
import app.util4.SessionCookieReader
import app.util4.inflateLazily
import app.util4.repeatOnStarted
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume

class LorleVikWebAppFragment : InjectableWebAppFragment() {

    @Inject
    lateinit var lorleVikCallConnectionStorage: LorleVikCallConnectionStorage

    @Inject
    lateinit var cookieFetcher: SessionCookieReader

    @Inject
    lateinit var previewFileManager: FileOpenHelper

    /**
     * Null until onViewCreated builds it; handleOnBackPressed, notifyIdIssued and finishLoading
     * each return early while it is null.
     */
    var webViewController: WebViewController? = null

    /**
     * Set in onViewCreated; onDestroyView cancels its scope and destroys its handlers but does not
     * clear this reference.
     */
    var jsEventDispatcher: JsEventDispatcher? = null

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated and
     * onWebViewHistoryUpdated return early when it is null.
     */
    var binding: FragmentLorleVikWebAppBinding? = null

    @Inject
    lateinit var eventLogSender: AnalyticsLogger

    @Inject
    lateinit var analyticsTraceMonitor: AnalyticsTraceMonitor

    @Inject
    lateinit var eventPublisher: EventPublisher

    @Inject
    lateinit var nonCacheableUrlDataStore: NonCacheableUrlDataStore

    @Inject
    lateinit var utsLogSender: UtsLogSender

    @Inject
    lateinit var userIdEncryptedSharedPreferences: UserIdEncryptedSharedPreferences

    @Inject
    lateinit var userDataStore: UserDataStore

    @Inject
    lateinit var appUrlRepository: AppUrlRepository

    @Inject
    lateinit var fileUploadApiClient: FileUploadApiClient

    @Inject
    lateinit var lorleVikUploadFileDataStore: LorleVikUploadFileDataStore

    /**
     * Started in onCreate and stopped in onFirstPageLoadStarted, so it spans fragment creation up
     * to the start of the first page load.
     */
    var startLoadingTrace: AnalyticsTraceMonitor.DurationMeasurement? = null

    val downloadManagerViewModel: DownloadManagerViewModel by viewModels()

    /**
     * Built on first access because requireActivity throws if the fragment is not attached; it
     * shares loadingViewModel with the loading overlay collectors.
     */
    val fileDownloadManager by lazy {
        FileDownloadManager(
            requireActivity(),
            this,
            cookieFetcher,
            lifecycleScope,
            downloadManagerViewModel,
            loadingViewModel,
            previewFileManager
        )
    }

    /**
     * permissionShown serves as the error flag: finishLoading sets it to !reload, and the back
     * handler stays silent while it is true.
     */
    val errorViewModel: PermissionFlagViewModel by viewModels()

    val loadingViewModel: PermissionFlagsViewModel by viewModels()

    /**
     * Scoped to the activity, so whether the whitelist has loaded survives re-creation of this
     * fragment's view.
     */
    val whitelistedDomainsViewModel: WhitelistedDomainsViewModel by activityViewModels()

    val sharedViewModel: WebAppSharedViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED; the result is cast to LineLoginState, so any other
     * result type throws ClassCastException.
     */
    val lineLoginLauncher = registerForActivityResult(LineLoginContract()) { sharedViewModel.state.value = it as LineLoginState } as ActivityResultLauncher<Intent>

    val pickerViewModel: PickerViewModel by viewModels()

    /**
     * One lazy instance is shared by the ShowPicker, CancelUpload, DeleteUpload and RetryUpload
     * handlers, so they all act on the same picker and upload state.
     */
    val filePickerManager by lazy {
        LorleVikFilePickerManager(
            requireActivity(),
            this,
            lifecycleScope,
            pickerViewModel,
            fileUploadApiClient,
            eventPublisher,
            eventLogSender,
            childFragmentManager,
            lorleVikUploadFileDataStore
        )
    }

    val dragAndDropManager by lazy {
        DragAndDropManager(requireContext(), lifecycleScope, fileUploadApiClient, lorleVikUploadFileDataStore)
    }

    /**
     * Passed to WebViewController as its chrome client together with pickerViewModel, which the
     * picker manager also uses.
     */
    val filePickerPresenter by lazy {
        LorleVikWebChromeClient(
            requireActivity(),
            requireActivity().supportFragmentManager,
            this,
            lifecycleScope,
            pickerViewModel
        )
    }

    /**
     * Starts enabled; onWebViewHistoryUpdated sets isEnabled to webView.canGoBack(), so with no
     * history the activity's default back handling runs instead. This callback never navigates the
     * WebView itself and only forwards the key to the page.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A running download consumes the back key.
            if (fileDownloadManager.activeDownload != null) {
                return
            }
            // Without a controller the back press is consumed and nothing else happens.
            val controller = webViewController ?: return
            // The event goes to the page only when it has loaded and no error is shown; a null
            // isPageLoaded value counts as not loaded. In every other case the press is swallowed.
            if (controller.isPageLoaded.value == true && controller.errorViewModel.permissionShown.value != true) {
                val event = JavaScriptEvent.BackKeyPressed.INSTANCE
                // The event carries only its name, with null for both optional arguments.
                controller.sendEvent(JavaScriptEvent.toJson(event.name, null, null).toString())
            }
        }
    }

    /**
     * Tells the page that a file send finished. The payload is {"id": id.toString()}, for example
     * {"id":"123e4567-e89b-12d3-a456-426614174000"}. The call is silently skipped before the
     * controller exists.
     */
    fun notifyIdIssued(id: UUID) {
        val controller = webViewController ?: return
        val event = JavaScriptEvent.SendFilesComplete.INSTANCE
        val payload = JSONObject()
        payload.put("id", id.toString())
        controller.sendEvent(JavaScriptEvent.toJson(event.name, null, payload).toString())
    }

    /**
     * Suspends for as long as the shared channel is collected; it is launched from the view
     * lifecycle scope, so cancelling that scope stops it.
     */
    private suspend fun observeFileUploadEvent() {
        eventPublisher.sharedChannel.collect(PublishedEventCollector<Any>(this))
    }

    /**
     * With reload false, this clears the loading flags and shows the error state. With reload
     * true, it hides the error and reloads the controller's current URL. If the current URL is
     * empty, load state becomes FAILED and onLoadFailed runs instead.
     */
    fun finishLoading(reload: Boolean) {
        loadingViewModel.reset()
        errorViewModel.permissionShown.value = !reload
        if (reload) {
            val controller = webViewController ?: return
            controller.isPageLoaded.value = false
            controller.loadState = WebViewController.LoadState.LOADING
            val url = controller.currentUrl.get()
            if (url.isEmpty()) {
                controller.loadState = WebViewController.LoadState.FAILED
                controller.onLoadFailed()
            } else {
                // The target is stripFragment(url) followed by '#' and controller.urlFragment;
                // with urlFragment "home" it ends in "#home".
                val urlWithFragment = WebViewController.stripFragment(url) + "#" + controller.urlFragment
                controller.isPageLoaded.value = false
                controller.loadState = WebViewController.LoadState.LOADING
                // Runs in the controller's own lifecycle scope, so the load is cancelled with that
                // owner. The raw URL and the fragment-bearing URL are both passed.
                controller.lifecycleOwner.lifecycleScope.launch {
                    controller.loadUrlWithTokenCoroutine(url, true, urlWithFragment)
                }
            }
        }
    }

    /**
     * If the whitelist is already loaded, this reloads at once. Otherwise it shows the first
     * loading flag alone and launches the whitelist reload coroutine in the view lifecycle scope.
     */
    fun startLoading() {
        if (whitelistedDomainsViewModel.loaded.get()) {
            finishLoading(true)
        } else {
            errorViewModel.permissionShown.value = false
            loadingViewModel.apply {
                flagOne.value = true
                flagTwo.value = false
                flagThree.value = false
            }
            viewLifecycleOwner.lifecycleScope.launch(block = ReloadWhitelistCoroutine(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startLoadingTrace = analyticsTraceMonitor.startMeasurement(AnalyticsTraceMonitor.DurationType.CREATE_FRAGMENT_TO_START_LOADING)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Measures only view inflation; the finally block stops the trace even if inflation
        // throws.
        val trace = analyticsTraceMonitor.startMeasurement(AnalyticsTraceMonitor.DurationType.CREATE_FRAGMENT_VIEW)
        try {
            val viewBinding = FragmentLorleVikWebAppBinding.inflate(inflater, container, false)
            binding = viewBinding
            return viewBinding.root
        } finally {
            trace.stop()
        }
    }

    /**
     * The binding is dropped first. The dispatcher's coroutine scope is cancelled and it is marked
     * closed before each handler's onDestroy runs.
     */
    override fun onDestroyView() {
        binding = null
        jsEventDispatcher?.let { dispatcher ->
            dispatcher.scope.coroutineContext.cancel()
            dispatcher.closed = true
            dispatcher.handlers.forEach { handler -> handler.onDestroy() }
        }
        super.onDestroyView()
    }

    /**
     * The flush is launched in the application scope, so it can finish after this fragment is
     * paused or destroyed; the work itself runs on Dispatchers.IO.
     */
    override fun onPause() {
        val application = requireContext().applicationContext as LorleVikApplication
        application.applicationScope.launch {
            flushCookies()
        }
        super.onPause()
    }

    private suspend fun flushCookies() {
        withContext(Dispatchers.IO) { CookieFlushCoroutine().t(Unit) }
    }

    /**
     * Order matters here: the dispatcher must exist before WebViewController takes it, and the
     * controller must exist before the login observers capture it and before startLoading, because
     * finishLoading returns early without a controller.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding ?: return

        // Each stub is inflated only when first needed; the handle returned is handed to the
        // collector that toggles that view.
        val errorView = binding.errorViewStub.inflateLazily(ErrorHandlerFunction(this))
        val loadWaitingView = binding.loadWaitingViewStub.inflateLazily(NoOpLayoutLambda.INSTANCE)
        val singleFileDownloadWaitingView =
            binding.singleFileDownloadWaitingViewStub.inflateLazily(WebAppBindingLambda(this))
        val multipleFileDownloadWaitingView =
            binding.multipleFileDownloadWaitingView.inflateLazily(WebAppCancelViewInflater(this))
        val dragAndDropWaitingView = binding.dragAndDropWaitingViewStub.inflateLazily(ComposeViewInflater(this) as (View) -> Unit)

        // repeatOnStarted runs each block while the view is at least STARTED and starts it again
        // on each return to STARTED.
        viewLifecycleOwner.repeatOnStarted(DragStateCoroutine(this, dragAndDropWaitingView))
        viewLifecycleOwner.repeatOnStarted(LoadingVisibilityCoroutine(this, errorView))
        viewLifecycleOwner.repeatOnStarted(SecondaryVisibilityCoroutine(this, loadWaitingView))
        viewLifecycleOwner.repeatOnStarted(InitUiVisibilityObserver(this, singleFileDownloadWaitingView))
        viewLifecycleOwner.repeatOnStarted(InitUiBarVisibilityObserver(this, multipleFileDownloadWaitingView))
        viewLifecycleOwner.repeatOnStarted(FileDownloadEventCoroutine(this))

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // pickerViewModel outlives the view, so a non-null request here was left over from before
        // re-creation. It is logged, with an extra log when the completion button type is not
        // SEND.
        if (pickerViewModel.showPickerRequest != null) {
            sv.a_2.a.i("LATAND-1169 MainActivity was terminated while showing picker.")
            val request = pickerViewModel.showPickerRequest
            if (request != null && request.param.previewOptions.completionButtonType != CompletionButtonType.SEND) {
                sv.a_2.a.i("LATAND-1354 MainActivity was terminated while showing picker in CMS.")
            }
        }

        // The same logger instance goes to both the play and stop sound handlers, and one
        // moveToBackgroundAction is shared by every handler that takes it.
        val logger = LoggerParameter(requireContext())
        val moveToBackgroundAction = MoveToBackgroundAction(this)
        val applyCallSettingsJob = ApplyCallSettingsJob(this, null)

        // The handler list is fixed for the lifetime of this view; adding a bridge event means
        // adding its handler here.
        val dispatcher = JsEventDispatcher(
            listOf<JsEventDispatcher.EventHandler>(
                OpenUrlEventHandler(requireContext()),
                LineLoginEventHandler(requireActivity(), lineLoginLauncher),
                RequestFileDownloadEventHandler(fileDownloadManager::download),
                RequestFilePreviewEventHandler(fileDownloadManager::preview),
                ShowErrorJavascriptEventHandler(ShowErrorAction(this)),
                ShowPickerEventHandler(filePickerManager),
                CancelUploadDataEventHandler(filePickerManager),
                DeleteUploadDataEventHandler(filePickerManager),
                RetryUploadJavascriptEventHandler(filePickerManager),
                RequestDeviceTokenHandler(requireContext(), utsLogSender, moveToBackgroundAction),
                PlaySoundEventHandler(requireContext(), logger),
                StopSoundEventHandler(logger),
                PlayVibrationEventHandler(requireContext()),
                WebappReadyEventHandler(WebappReadyAction(this)),
                MoveAppToBackgroundEventHandler(MoveAppToBackgroundCallback(this)),
                OpenNotificationSettingEventHandler(requireContext()),
                OpenSoundSettingEventHandler(requireContext()),
                GetNotificationSettingEventHandler(
                    ContextResultSupplier(this) as () -> Boolean,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
                    NotificationPermissionCheck(this),
                    moveToBackgroundAction
                ),
                DismissNotificationsEventHandler(requireContext()),
                AllowNotificationHandler(requireContext(), ::requestPermission, moveToBackgroundAction),
                UpdateWhitelistDomainsHandler(whitelistedDomainsViewModel, moveToBackgroundAction),
                DisableCacheWithRequestHandler(nonCacheableUrlDataStore, moveToBackgroundAction),
                EnableCacheWithRequestHandler(nonCacheableUrlDataStore, moveToBackgroundAction),
                GetVoIpSettingsHandler(lorleVikCallConnectionStorage, moveToBackgroundAction),
                SetVoIpSettingsHandler(lorleVikCallConnectionStorage, applyCallSettingsJob as suspend (CallSettings) -> Unit, moveToBackgroundAction),
                RevokeRefreshTokenHandler(
                    requireContext(),
                    sharedViewModel,
                    userIdEncryptedSharedPreferences,
                    utsLogSender
                ),
                SetUserIdHandler(
                    utsLogSender,
                    userIdEncryptedSharedPreferences,
                    userDataStore,
                    lorleVikUploadFileDataStore,
                    lorleVikCallConnectionStorage,
                    requireContext()
                ),
                RequestReviewEventHandler(requireActivity()),
                SendFilesEventHandler(dragAndDropManager::updateWaitingForConfirmationProgress),
            )
        )
        jsEventDispatcher = dispatcher

        val webView = binding.webView
        val application = requireContext().applicationContext as LorleVikApplication
        // The four function references are the controller's hooks into the fragment for load
        // start, first drawing, load completion and history changes.
        webViewController = WebViewController(
            webView,
            application.webAppSession,
            dispatcher,
            errorViewModel,
            filePickerPresenter,
            whitelistedDomainsViewModel,
            sharedViewModel,
            appUrlRepository,
            nonCacheableUrlDataStore,
            analyticsTraceMonitor,
            eventLogSender,
            ::onFirstPageLoadStarted,
            ::onPageDrawingStarted,
            ::onPageLoadCompleted,
            ::onWebViewHistoryUpdated
        )

        Timber.d("Debug features are Not supported in release build.")

        // A login result waits in the shared view model until the web app is ready for it.
        val controller = webViewController!!
        // The controller is captured as a non-null local, so these observers keep working with it
        // even if the field is reassigned.
        viewLifecycleOwner.repeatOnStarted { WebViewLoginObserver(controller)() }
        viewLifecycleOwner.repeatOnStarted { PendingLoginResultSender(controller)() }

        // fileDownloadManager follows the view lifecycle, not the fragment's, so it sees each
        // view's creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(fileDownloadManager)

        // Upload events are collected on Dispatchers.Default, not the main thread, until the view
        // lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            observeFileUploadEvent()
        }

        // Called only after the controller exists, so a reload through finishLoading(true) has a
        // controller to act on.
        startLoading()

        // asSharedFlow exposes the application's push events read-only, so this collector cannot
        // emit into them.
        val pushEvents = (requireContext().applicationContext as LorleVikApplication).pushEvents.asSharedFlow()
        viewLifecycleOwner.lifecycleScope.launch(block = CollectPushNotificationEvent(this, pushEvents))

        webView.setOnDragListener(WebAppDragListener(this))
    }

    /**
     * Registers a one-off launcher directly on the activity's registry under a fresh UUID key, for
     * example "requestPermission:" plus a random UUID. Unlike registerForActivityResult, this
     * works after the fragment is created, and overlapping requests do not collide. The launcher
     * unregisters itself on the result, and the isActive check stops a resume after cancellation.
     */
    private suspend fun requestPermission(permission: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<String>
            launcher = requireActivity().activityResultRegistry.register(
                "requestPermission:" + UUID.randomUUID(),
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                launcher.unregister()
                if (continuation.isActive) {
                    continuation.resume(granted)
                }
            }
            // Cancelling the waiting coroutine also unregisters the launcher, so no callback stays
            // in the registry.
            continuation.invokeOnCancellation { launcher.unregister() }
            // Launched only after both the result callback and the cancellation handler are in
            // place.
            launcher.launch(permission)
        }

    /**
     * Stops the creation-to-load trace and sets the same loading flags that startLoading uses
     * while the whitelist reloads.
     */
    private fun onFirstPageLoadStarted() {
        startLoadingTrace?.stop()
        loadingViewModel.apply {
            flagOne.value = true
            flagTwo.value = false
            flagThree.value = false
        }
    }

    private fun onPageDrawingStarted() {
        // Reports to the activity that its content is fully drawn once the page starts drawing.
        requireActivity().reportFullyDrawn()
    }

    private fun onPageLoadCompleted() {
        loadingViewModel.reset()
    }

    /**
     * Keeps back handling in step with WebView history, so the page receives back presses only
     * while the WebView can go back.
     */
    private fun onWebViewHistoryUpdated() {
        val binding = this.binding ?: return
        onBackPressedCallback.isEnabled = binding.webView.canGoBack()
    }

    companion object
}
