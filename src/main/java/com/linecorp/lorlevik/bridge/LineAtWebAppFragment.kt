/*
 * Hosts a web app in a WebView and connects it to native features such as downloads, file and
 * media pickers, sounds, notifications and call settings. onViewCreated builds an event dispatcher
 * from a list of handlers and a WebViewController that uses it, and handlers reply to the page by
 * sending scripts through the current controller. Results from the file chooser, pickers and
 * camera come back through onActivityResult and go to the picker manager or the controller. The
 * page loads only once the whitelisted domains are available; otherwise they are fetched first
 * behind a spinner. Upload events and notification pushes are collected in coroutines and
 * forwarded to the page.
 */
package com.linecorp.lorlevik.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.linecorp.lorlevik.LineAtApplication
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.bridge.eventhandler.CallStatusHandler
import com.linecorp.lorlevik.bridge.eventhandler.CancelUploadDataJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.CloseActivityHandler
import com.linecorp.lorlevik.bridge.eventhandler.DeleteUploadDataJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.DisableCacheWithRequestJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.DismissNotificationsHandler
import com.linecorp.lorlevik.bridge.eventhandler.EnableCacheWithRequestJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.MoveAppToBackgroundHandler
import com.linecorp.lorlevik.bridge.eventhandler.OpenNotificationSettingsHandler
import com.linecorp.lorlevik.bridge.eventhandler.OpenSoundSettingHandler
import com.linecorp.lorlevik.bridge.eventhandler.OpenUrlHandler
import com.linecorp.lorlevik.bridge.eventhandler.PlaySoundHandler
import com.linecorp.lorlevik.bridge.eventhandler.RequestDeviceTokenHandler
import com.linecorp.lorlevik.bridge.eventhandler.RequestFileActionHandler
import com.linecorp.lorlevik.bridge.eventhandler.RequestFileDownloadHandler
import com.linecorp.lorlevik.bridge.eventhandler.RetryUploadDataHandler
import com.linecorp.lorlevik.bridge.eventhandler.RevokeRefreshTokenHandler
import com.linecorp.lorlevik.bridge.eventhandler.SendCallbackHandler
import com.linecorp.lorlevik.bridge.eventhandler.SetUserIdHandler
import com.linecorp.lorlevik.bridge.eventhandler.SetVoIpSettingsJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.ShowErrorJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.ShowPickerJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.StopSoundJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.UpdateWhitelistDomainsJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.VibrateJavaScriptEventHandler
import com.linecorp.lorlevik.bridge.eventhandler.WebAppReadyHandler
import com.linecorp.lorlevik.debug.ChannelDebugViewController
import com.linecorp.lorlevik.debug.DebugUrlStore
import com.linecorp.lorlevik.debug.DebugViewModel
import com.linecorp.lorlevik.notification.NotificationDirectPushEvent
import com.linecorp.lorlevik.picker.EventSender
import com.linecorp.lorlevik.picker.FileChooserPermissionChecker
import com.linecorp.lorlevik.picker.LorleVikFilePickerManager
import com.linecorp.lorlevik.tracking.AnalyticsLogger
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.tracking.CallScreen
import com.linecorp.lorlevik.tracking.LogDataStore
import com.linecorp.lorlevik.tracking.UtsLogSender
import com.linecorp.lorlevik.util.ChannelAutoCancelObserver
import com.linecorp.lorlevik.util.DownloadedFileRegistrar
import com.linecorp.lorlevik.util.Permission
import com.linecorp.lorlevik.util.PermissionRequester
import com.linecorp.lorlevik.util.isTrue
import com.linecorp.lorlevik.util.permission.RuntimePermissionChecker
import com.linecorp.lorlevik.util.viewLifecycleScope
import com.linecorp.lorlevik.voip.OaCallConnectionStorage
import com.linecorp.lorlevik.voip.settings.CallSettings
import com.linecorp.lorlevik.voip.settings.applyCallSettings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Request codes for startActivityForResult; onActivityResult branches on them, so each value must
 * stay distinct.
 */
private const val FILE_CHOOSER_REQUEST_CODE = 1
private const val FILE_PICKER_REQUEST_CODE = 3
private const val GALLERY_PICKER_REQUEST_CODE = 2
private const val GALLERY_IMAGE_CAPTURE_REQUEST_CODE = 4
private const val GALLERY_VIDEO_CAPTURE_REQUEST_CODE = 5

class LineAtWebAppFragment : HiltBaseFragment() {

    /**
     * Stays null until onViewCreated, so every call through it is a no-op before the view exists.
     */
    private var webViewController: WebViewController? = null
    /**
     * Kept so onDestroyView can clear the dispatcher that belongs to the view being destroyed.
     */
    private var bridgeDispatcher: LineAtJavaScriptEventDispatcher? = null
    /**
     * Assigned in onViewCreated; onActivityCreated runs later in the fragment lifecycle and relies
     * on this already being set.
     */
    private lateinit var channelDebugViewController: ChannelDebugViewController
    private var errorViewController: ErrorViewController? = null
    /**
     * Assigned in onViewCreated and captured by fileDownloadManager when that lazy value is first
     * read, so the manager must not be touched before the view exists.
     */
    private lateinit var waitingSpinnerViewController: WaitingViewController
    private lateinit var fileChooserPermissionChecker: FileChooserPermissionChecker

    @Inject
    lateinit var utsLogSender: UtsLogSender

    @Inject
    lateinit var logDataStore: LogDataStore

    @Inject
    lateinit var eventPublisher: EventSender

    @Inject
    lateinit var lorleVikFilePickerManager: LorleVikFilePickerManager

    @Inject
    lateinit var eventLogSender: AnalyticsLogger

    /**
     * Created on first use so the checker gets the fragment only when a permission is actually
     * needed.
     */
    private val permissionChecker by lazy {
        RuntimePermissionChecker(this)
    }

    @Inject
    lateinit var nonCacheableUrlStore: NonCacheableUrlStore

    @Inject
    lateinit var analyticsTraceMonitor: AnalyticsTraceMonitor

    @Inject
    lateinit var oaCallConnectionStorage: OaCallConnectionStorage

    /**
     * Started in onCreate and ended by stopMonitoring once the web app reports it is ready.
     */
    private var activeTrace: AnalyticsTraceMonitor.DurationSpan? = null

    /**
     * The first read is in onActivityCreated, after waitingSpinnerViewController has been
     * assigned.
     */
    private val fileDownloadManager by lazy {
        LineAtFileDownloadManager(
            requireContext(),
            lifecycle,
            waitingSpinnerViewController,
        )
    }

    /**
     * Scoped to the activity, so the whitelist state outlives this fragment's view and can be
     * shared with other fragments.
     */
    private val viewModel: WhitelistedDomainsViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again with the next view.
        ViewModelProvider(requireActivity()).get(DebugViewModel::class.java).apply {
            debugEnabledData.observe(viewLifecycleOwner) {
                channelDebugViewController.setDebugVisible(it.isTrue)
            }

            debugEventData.observe(viewLifecycleOwner) {
                viewModel.invalidate()
            }
        }

        // Observes the fragment lifecycle rather than the view lifecycle, so the download manager
        // is not tied to one view instance.
        lifecycle.addObserver(fileDownloadManager)

        // First load: uses the cached whitelist if one exists, otherwise fetches it before
        // loading.
        tryToReloadLineAtWebApp()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The file chooser always receives an array: the picked URIs on RESULT_OK, and an empty
        // array on cancel or any other code, so the page's request is answered either way.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            val result =
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Only this branch logs a selection, with the number of URIs picked.
                        val picks = lorleVikFilePickerManager.getPickerUris(data)
                        eventLogSender.logFilePickerSelect(picks.size)
                        picks
                    }
                    Activity.RESULT_CANCELED -> arrayOf<Uri>()
                    else -> {
                        q.a.a.a("LATAND-689: Unexpected input type result: $resultCode")
                        arrayOf<Uri>()
                    }
                }
            val resultLog = "FileChooser result: ${result.toList()}"
            webViewController?.handleFileChooserResult(result)
        } else if (requestCode == FILE_PICKER_REQUEST_CODE ||
            requestCode == GALLERY_PICKER_REQUEST_CODE
        ) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The picker manager gets the raw intent plus a dialog callback and the view
                    // scope, so any work it starts stops with the view.
                    lorleVikFilePickerManager.handlePickerResult(
                        requireActivity(),
                        ::showDialog,
                        viewLifecycleScope(),
                        data,
                    )
                }
                Activity.RESULT_CANCELED -> {
                    // For example, cancelling the gallery picker (request code 2) logs
                    // MEDIA_PICKER, and cancelling the file picker (3) logs DOCUMENT_PICKER.
                    val callScreen =
                        if (requestCode == GALLERY_PICKER_REQUEST_CODE) {
                            CallScreen.MEDIA_PICKER
                        } else {
                            CallScreen.DOCUMENT_PICKER
                        }
                    eventLogSender.logCancel(callScreen)
                }
                else -> {
                    q.a.a.a("LATAND-689: Unexpected picker result: $resultCode")
                }
            }
        } else if (requestCode == GALLERY_IMAGE_CAPTURE_REQUEST_CODE ||
            requestCode == GALLERY_VIDEO_CAPTURE_REQUEST_CODE
        ) {
            // No intent data is passed on success; the editor is told only whether this was an
            // image capture (true) or a video capture (false).
            when (resultCode) {
                Activity.RESULT_OK -> {
                    eventLogSender.logCameraPickerSelect()
                    // Runs in the fragment scope, so the editor step is not cancelled by a view
                    // teardown.
                    lifecycleScope.launch {
                        lorleVikFilePickerManager.showMediaDataInEditor(
                            requireActivity(),
                            requestCode == GALLERY_IMAGE_CAPTURE_REQUEST_CODE,
                            fileChooserPermissionChecker,
                        )
                    }
                }
                Activity.RESULT_CANCELED -> eventLogSender.logCancel(CallScreen.CAMERA_PICKER)
                else -> q.a.a.d("LATAND-689: Unexpected capture result: $resultCode")
            }
        }
    }

    /**
     * Uses the child fragment manager so dialogs shown by the picker code belong to this fragment;
     * it is passed on as a function reference.
     */
    private fun showDialog(
        dialogFragment: DialogFragment,
        tag: String,
    ) {
        dialogFragment.show(childFragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startFragmentTrace()
    }

    /**
     * Measures the time from fragment creation until the web app signals ready through
     * onWebAppReadyCallback.
     */
    private fun startFragmentTrace() {
        activeTrace =
            analyticsTraceMonitor.startDuration(
                AnalyticsTraceMonitor.DurationType.CREATE_FRAGMENT_TO_START_LOADING,
            )
    }

    /**
     * Pushes any scripts the controller has buffered into the page.
     */
    fun handlePicker() {
        webViewController?.flushJavaScriptBuffer()
    }

    /**
     * Suspends for as long as the collecting scope is alive. It is started on Dispatchers.Default
     * in the view scope, so it ends when the view is destroyed. Empty scripts are skipped.
     */
    suspend fun observeFileUploadEvent() {
        eventPublisher.eventFlow.collect { uploadEvent ->
            val eventLog = "Upload event: $uploadEvent"
            uploadEvent.toScript().also { script ->
                if (script.isNotEmpty()) {
                    // The script is passed to the WebView, which must be touched on the main thread.
                    withContext(Dispatchers.Main) {
                        webViewController?.sendJavaScriptParameters(script)
                    }
                }
            }
        }
    }

    /**
     * Returns true while a download is in progress, so back is consumed even if the page could
     * navigate. Otherwise it returns true only when the WebView went back, which leaves default
     * back handling to the caller.
     */
    fun isBackHandled(): Boolean {
        if (fileDownloadManager.isDownloading || webViewController?.goBack().isTrue) {
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflation is timed as CREATE_FRAGMENT_VIEW.
        return analyticsTraceMonitor.measureDuration(
            AnalyticsTraceMonitor.DurationType.CREATE_FRAGMENT_VIEW,
        ) {
            inflater.inflate(R.layout.fragment_line_at_web_app, container, false)
        }
    }

    override fun onDestroyView() {
        // Clears the dispatcher before the view goes away, since its handlers were built against
        // this view.
        bridgeDispatcher?.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; the observer added there cancels the channel at ON_STOP, so each
        // start gets a new subscription.
        subscribeNotificationChannel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.webView)
        val debugUrlStore = DebugUrlStore(requireContext())
        // The debug URL is read synchronously because the controller needs the URL when it is
        // built. A null result falls back to R.string.app_url.
        val lineAtWebAppUrl =
            runBlocking {
                debugUrlStore.getDebugUrl()
            } ?: getString(R.string.app_url)
        // The error view's retry action repeats the whitelist check and load.
        val errorViewController =
            ErrorViewController(view.findViewById(R.id.errorView)) {
                tryToReloadLineAtWebApp()
            }
        val activityResultViewModel =
            ViewModelProvider(requireActivity()).get(ActivityResultViewModel::class.java)

        // Activity launches go through startActivityForResult so results reach onActivityResult.
        // On denial the chooser is answered with an empty array.
        fileChooserPermissionChecker =
            FileChooserPermissionChecker(
                requireContext(),
                eventLogSender,
                viewLifecycleScope(),
                permissionChecker,
                { intent, requestCode -> startActivityForResult(intent, requestCode) },
                { webViewController?.handleFileChooserResult(arrayOf()) },
            )

        // Built before the controller, which takes it as an argument. Handlers read the
        // webViewController field rather than this local, so they reach the controller assigned
        // below.
        val bridgeDispatcher = createLineAtJavaScriptEventDispatcher()
        this.bridgeDispatcher = bridgeDispatcher
        val webViewController =
            WebViewController(
                viewLifecycleOwner,
                webView,
                lineAtWebAppUrl,
                applicationOf(this).debugWrapper,
                bridgeDispatcher,
                errorViewController,
                fileChooserPermissionChecker,
                lorleVikFilePickerManager,
                viewModel.whitelists,
                activityResultViewModel,
                debugUrlStore,
                nonCacheableUrlStore,
                analyticsTraceMonitor,
                eventLogSender,
                onWebAppReadyCallback = { stopMonitoring() },
            )

        // From this assignment on, handler replies and file chooser results reach the page.
        this.webViewController = webViewController
        this.errorViewController = errorViewController

        val channelDebugViewController =
            ChannelDebugViewController(
                viewLifecycleScope(),
                view.findViewById(R.id.channelDebugViewStub),
                view.findViewById(R.id.toggleDebugViewButton),
                webViewController,
                debugUrlStore,
            )

        this.channelDebugViewController = channelDebugViewController
        // Both controllers follow the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(webViewController)
        viewLifecycleOwner.lifecycle.addObserver(channelDebugViewController)

        // Cancelling the wait also cancels the running download through cancelDownload.
        this.waitingSpinnerViewController =
            WaitingViewController(
                view.findViewById(R.id.whitelistSyncWaitingViewStub),
                view.findViewById(R.id.fileDownloadWaitingViewStub),
                onCancelWaiting = { cancelDownload() },
            )

        // Collection starts off the main thread; each script send switches to Dispatchers.Main.
        viewLifecycleScope().launch(Dispatchers.Default) {
            observeFileUploadEvent()
        }
    }

    /**
     * Stops the download and hides its spinner together, so the cancel button never leaves a stale
     * spinner.
     */
    private fun cancelDownload() {
        fileDownloadManager.cancelDownload()
        waitingSpinnerViewController.hideDownloadWaiting()
    }

    private fun createLineAtJavaScriptEventDispatcher(): LineAtJavaScriptEventDispatcher {
        // One player is shared by the play and stop handlers, so stop acts on the same instance
        // that play started.
        val soundPlayer = SoundPlayer(requireContext())
        // Sends a script to whatever controller is current when the handler fires; it is a no-op
        // while the controller is null.
        val setIsAppSubDomain = { script: String -> webViewController?.sendJavaScriptParameters(script) }
        val applyCallSettingsHandler: suspend (CallSettings) -> Unit = { settings ->
            applyCallSettings(settings, requireContext())
        }

        val handlers =
            listOf(
                OpenUrlHandler(requireContext()),
                CloseActivityHandler(requireActivity()),
                RequestFileActionHandler { url ->
                    lifecycleScope.launch {
                        // Downloads into the app cache directory and then hands the result to
                        // shareFile, which only proceeds on Success.
                        fileDownloadManager.download(
                            url,
                            DownloadDirectory.AppCacheDirectory(requireContext()),
                            ::shareFile,
                        )
                    }
                },
                RequestFileDownloadHandler { downloadToDirectoryDownload(it) },
                ShowErrorJavaScriptEventHandler { webViewController?.reloadPage() },
                ShowPickerJavaScriptEventHandler(
                    lorleVikFilePickerManager,
                    fileChooserPermissionChecker,
                    ::showDialog,
                ),
                CancelUploadDataJavaScriptEventHandler(lorleVikFilePickerManager),
                DeleteUploadDataJavaScriptEventHandler(lorleVikFilePickerManager),
                RetryUploadDataHandler(viewLifecycleScope(), lorleVikFilePickerManager),
                RequestDeviceTokenHandler(setIsAppSubDomain),
                PlaySoundHandler(requireContext(), soundPlayer),
                StopSoundJavaScriptEventHandler(soundPlayer),
                VibrateJavaScriptEventHandler(requireContext()),
                WebAppReadyHandler {
                    // Marks the controller ready before flushing, so the buffered scripts are sent
                    // to a page known to be ready.
                    webViewController?.updateWebAppReady()
                    webViewController?.flushJavaScriptBuffer()
                },
                MoveAppToBackgroundHandler { requireActivity().moveTaskToBack(true) },
                OpenNotificationSettingsHandler(requireContext()),
                OpenSoundSettingHandler(requireContext()),
                SendCallbackHandler(requireContext(), setIsAppSubDomain),
                DismissNotificationsHandler(requireContext()),
                UpdateWhitelistDomainsJavaScriptEventHandler(viewModel) { script: String ->
                    webViewController?.sendJavaScriptParameters(script)
                },
                DisableCacheWithRequestJavaScriptEventHandler(
                    nonCacheableUrlStore,
                    setIsAppSubDomain,
                ),
                EnableCacheWithRequestJavaScriptEventHandler(
                    nonCacheableUrlStore,
                    setIsAppSubDomain,
                ),
                CallStatusHandler(oaCallConnectionStorage, setIsAppSubDomain),
                SetVoIpSettingsJavaScriptEventHandler(
                    oaCallConnectionStorage,
                    applyCallSettingsHandler,
                    setIsAppSubDomain,
                ),
                RevokeRefreshTokenHandler(requireContext(), utsLogSender, logDataStore),
                SetUserIdHandler(utsLogSender, logDataStore),
            )

        return LineAtJavaScriptEventDispatcher(handlers)
    }

    /**
     * Asks for WRITE_STORAGE first. If granted, the file is downloaded to the public Downloads
     * directory and a toast shows the result. If denied, the chooser is answered with an empty
     * array.
     */
    private fun downloadToDirectoryDownload(url: String) {
        val directory = DownloadDirectory.PublicDownloadsDirectory
        val onGrantedAction: () -> Unit = {
            lifecycleScope.launch {
                fileDownloadManager.download(url, directory, ::showDownloadCompleted)
            }
        }

        val onDenied: () -> Unit = {
            webViewController?.handleFileChooserResult(arrayOf())
        }

        lifecycleScope.launch {
            PermissionRequester(permissionChecker, eventLogSender)
                .requestPermission(requireContext(), Permission.WRITE_STORAGE, onGrantedAction, onDenied)
        }
    }

    /**
     * Throws ClassCastException if the application object is not a LineAtApplication.
     */
    private fun applicationOf(fragment: Fragment): LineAtApplication = fragment.requireContext().applicationContext as LineAtApplication

    /**
     * Maps each result to a toast message, for example IoError to the network error text and
     * EmptyFile to the storage space error text. The when has no else branch, so any new result
     * case must be added here.
     */
    private fun toastMessageResId(result: LineAtFileDownloader.FileDownloadResult): Int =
        when (result) {
            is LineAtFileDownloader.FileDownloadResult.Success -> R.string.common_toast_saved
            LineAtFileDownloader.FileDownloadResult.IoError -> R.string.oa_chat_popupdesc_networkerror
            LineAtFileDownloader.FileDownloadResult.EmptyFile -> R.string.oa_chat_popupdesc_storagespaceerror
            LineAtFileDownloader.FileDownloadResult.Unavailable -> R.string.oa_chat_popupdesc_genericfilesaveerror
        }

    /**
     * Hides the spinner and shows the error view only on failure; on success the current URL is
     * reloaded.
     */
    private fun handleWhitelistReloaded(isSuccess: Boolean) {
        waitingSpinnerViewController.hideDownloadWaiting()
        errorViewController?.setErrorViewVisible(!isSuccess)

        if (isSuccess) {
            webViewController?.reloadCurrentUrl()
        }
    }

    /**
     * Hides the error view and shows the spinner before fetching. The fetch runs in the view
     * scope, so it is dropped if the view is destroyed first.
     */
    private fun reloadWhitelistedDomains() {
        errorViewController?.setErrorViewVisible(false)
        waitingSpinnerViewController.showDownloadWaiting()
        viewLifecycleScope().launch {
            handleWhitelistReloaded(
                viewModel.reloadWhitelistedDomains(),
            )
        }
    }

    private fun onNotification(notification: NotificationDirectPushEvent) {
        webViewController?.sendPushMessage(notification.message)
    }

    /**
     * Does nothing unless the download succeeded. A successful file is shared through a content
     * URI with the downloaded content type.
     */
    private fun shareFile(result: LineAtFileDownloader.FileDownloadResult) {
        if (result !is LineAtFileDownloader.FileDownloadResult.Success) {
            return
        }

        // Must match a FileProvider authority declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        val authority = "com.linecorp.lorlevik.fileprovider"
        val uri = FileProvider.getUriForFile(requireContext(), authority, result.file)
        val shareIntent =
            Intent(Intent.ACTION_SEND)
                .apply {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = result.contentType
                }

        val chooser = Intent.createChooser(shareIntent, null)
        // runOnUiThread runs the block immediately on the main thread, or posts it there from any
        // other thread.
        requireActivity().runOnUiThread {
            startActivity(chooser)
        }
    }

    /**
     * Shows a toast for every result. Only a Success is also registered, with its absolute path
     * and the current time in milliseconds.
     */
    private fun showDownloadCompleted(result: LineAtFileDownloader.FileDownloadResult) {
        val resultLog = "save file to download directory result: $result"
        requireActivity().runOnUiThread {
            Toast.makeText(requireContext(), toastMessageResId(result), Toast.LENGTH_SHORT).show()
        }

        (result as? LineAtFileDownloader.FileDownloadResult.Success)?.run {
            val filePath = file.absolutePath
            DownloadedFileRegistrar(contentType).register(
                requireContext(),
                System.currentTimeMillis(),
                filePath,
            )
        }
    }

    /**
     * A whitelist that is already loaded skips the fetch and goes straight to the success path,
     * which reloads the current URL.
     */
    private fun tryToReloadLineAtWebApp() {
        if (viewModel.isWhitelistLoaded) {
            handleWhitelistReloaded(true)
        } else {
            reloadWhitelistedDomains()
        }
    }

    private fun subscribeNotificationChannel() {
        // Whatever is received here stops at ON_STOP, when the observer below cancels the channel.
        val flow = applicationOf(this).notificationFlow.flow()

        lifecycle.addObserver(
            ChannelAutoCancelObserver(flow, Lifecycle.Event.ON_STOP),
        )

        // An event already pending when subscribing is skipped.
        val notifications = flow.consumeAsFlow().drop(if (!flow.isEmpty) 1 else 0)

        // Collected in the fragment scope; collection ends once the channel is cancelled at stop.
        lifecycleScope.launch {
            notifications.collect { onNotification(it) }
        }
    }

    /**
     * Ends the trace started in onCreate; it is a no-op if no trace was started.
     */
    private fun stopMonitoring() {
        activeTrace?.end()
    }
}
