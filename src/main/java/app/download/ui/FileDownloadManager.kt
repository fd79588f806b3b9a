/*
 * Coordinates downloads asked for by the web page, either saved publicly or cached for preview.
 * startDownload checks, in order: a running job, connectivity, and the storage permission below
 * Android Q. It also decides whether a preview is possible. launchDownloadJob then runs
 * downloadSingle for each URL inside launchWithWaitingSpinner and posts a summary message or
 * preview error through downloadStore. As a lifecycle observer it registers the completion
 * receiver on create and tears everything down on destroy. downloadJob acts as a single-job lock:
 * cleanup clears it, and until then every new start is refused.
 */
package app.download.ui

import android.app.DownloadManager
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ConnectionHelper
import ns.s_2
import permissions.PermissionEventLogContract
import permissions.PermissionType
import permissions.SinglePermissionContract
import app.util4.SessionCookieReader
import app.webview.PermissionFlagsViewModel
import java.util.Locale

/**
 * Handler for operations regarding downloads
 *
 *
 * ## Downloads:
 *
 *
 * 1. BELOW ANDROID Q, ask for the storage permission first
 * 1. ELSE download file normally
 *
 *
 * If there is at least 1 file that fails to download, show error popup.
 */
class FileDownloadManager(
    private val activity: FragmentActivity,
    activityResultCaller: LorleVikWebAppFragment,
    cookieReader: SessionCookieReader,
    private val lifecycleScope: LifecycleCoroutineScope,
    @JvmField internal val downloadStore: DownloadManagerViewModel,
    val waitingViewModel: PermissionFlagsViewModel,
    @JvmField internal val downloadPolicy: FileOpenHelper
) : DefaultLifecycleObserver {
    /**
     * downloadSingle reads its context and cacheStore to build each request.
     */
    val requestFactory: DownloadFileResolver = DownloadFileResolver(activity, cookieReader)
    /**
     * Registered at construction, because AndroidX requires result launchers to be registered
     * before the fragment starts. The result is cast to Boolean and passed to onPermissionResult.
     */
    private val permissionLauncher =
        activityResultCaller.registerForActivityResult(SinglePermissionContract(activity, null)) { result ->
            onPermissionResult(result as Boolean)
        }
    /**
     * Its channel is what downloadSingle waits on. It gets broadcasts only between onCreate and
     * onDestroy.
     */
    val lifecycleHelper: DownloadResultReceiver = DownloadResultReceiver(lifecycleScope)
    /**
     * Non-null from launchDownloadJob until cleanup. While it is set, startDownload refuses with
     * OTHER_ERROR.
     */
    private var downloadJob: Job? = null

    val activeDownload: Job? get() = downloadJob

    /** The page's requestFileDownload: the files go to public Downloads. */
    fun download(urls: List<String>) = startDownload(urls, false)

    /** The page's requestFileView: an office or PDF file is cached and opened in a viewer. */
    fun preview(urls: List<String>) = startDownload(urls, true)

    /**
     * DownloadManager's completion broadcasts reach lifecycleHelper while the owner lives.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Exported so the system DownloadManager's broadcast can reach it.
        ContextCompat.registerReceiver(
            activity,
            lifecycleHelper,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering stops new completion ids. cleanup then cancels the job, so a
        // downloadSingle still waiting on the channel stops.
        activity.unregisterReceiver(lifecycleHelper)
        cleanup()
    }

    /**
     * The storage permission's answer for the urls kept by onPermissionRequest: granted, they are
     * downloaded as asked; denied, the permission message is shown.
     */
    private fun onPermissionResult(granted: Boolean) {
        // The URLs saved by onPermissionRequest. If none are pending, the answer is ignored.
        val urls = downloadStore.urlStrings ?: return
        if (granted) {
            // A null preview flag counts as false. On this path openDownloadedFile is not tried
            // first.
            launchDownloadJob(urls, downloadStore.isFilePreviewEnabled == true)
        } else {
            downloadStore.emitAlert(DownloadError.NO_PERMISSION)
        }
    }

    fun cancelAllDownloads() {
        // Each recorded download is removed from DownloadManager. If the service is missing,
        // removal is skipped, but cleanup still runs.
        ContextCompat.getSystemService(activity, DownloadManager::class.java)?.let { manager ->
            downloadStore.enqueuedDownloads.forEach {
                manager.remove(it.downloadId)
            }
        }
        cleanup()
    }

    /**
     * The order is: clear the recorded list, cancel the job, free the lock for the next
     * startDownload, then reset the spinner flags. launchWithWaitingSpinner also calls this at the
     * end of every job.
     */
    fun cleanup() {
        downloadStore.enqueuedDownloads.clear()
        downloadJob?.cancel()
        downloadJob = null
        waitingViewModel.reset()
    }

    fun startDownload(
        urls: List<String>,
        shouldCacheFile: Boolean
    ) {
        val haveInProgress = downloadJob != null
        if (haveInProgress) {
            downloadStore.emitAlert(DownloadError.OTHER_ERROR)
            return
        }
        if (!ConnectionHelper.isConnected(activity, false)) {
            downloadStore.emitAlert(DownloadError.NETWORK_ERROR)
            return
        }
        // File info is parsed only in preview mode, from the URL that s_2.u1 picks. A null URL or
        // a failed parse leaves it null.
        val fileInfo = if (shouldCacheFile) {
            s_2.u1(urls)?.let { DownloadFileResolver.Companion.parseFileInfo(it) }
        } else {
            null
        }
        // The content type is lowercased with Locale.ROOT before the lookup, so a type written in
        // capitals still matches a lowercase entry. A preview request whose type is not in the
        // list falls through to a plain public download.
        val shouldDownloadToPreview = fileInfo != null &&
            FileOpenHelper.OFFICE_MIME_TYPES.contains(fileInfo.contentType.lowercase(Locale.ROOT))
        // Below Q, every request, preview or not, waits for the storage permission, and
        // onPermissionResult resumes it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Need to ask for permissions to download file into External Storage
            downloadStore.onPermissionRequest(urls, shouldDownloadToPreview)
            permissionLauncher.launch(
                PermissionEventLogContract(PermissionType.WRITE_STORAGE, null)
            )
            return
        }
        if (!shouldDownloadToPreview) {
            launchDownloadJob(urls, false)
            return
        }
        // If openDownloadedFile returns true for s_2.f1(urls), nothing is downloaded. If it
        // returns false, the file is downloaded to the cache.
        if (!downloadPolicy.openDownloadedFile(s_2.f1(urls))) {
            launchDownloadJob(urls, true)
        }
    }

    fun launchDownloadJob(urls: List<String>, shouldCacheFile: Boolean) {
        // A missing service ends with OTHER_ERROR before any job or spinner starts.
        val downloadManager = ContextCompat.getSystemService(activity, DownloadManager::class.java)
        if (downloadManager == null) {
            downloadStore.emitAlert(DownloadError.OTHER_ERROR)
            return
        }

        // progress is set to the number of URLs, for example 3 for three files.
        downloadStore.progress.value = urls.size
        val multipleFiles = urls.size > 1
        // Downloads run one after another on Main: each downloadSingle suspends until its own
        // completion broadcast before the next is enqueued.
        val perform: suspend () -> Unit = {
            val downloadResults = withContext(Dispatchers.Main) {
                urls.map { downloadSingle(this@FileDownloadManager, it, shouldCacheFile, downloadManager) }
            }
            if (shouldCacheFile) {
                // In preview mode no summary is shown. Only an explicit false from
                // openDownloadedFile emits a preview error; a null from s_2.u1 does nothing.
                val previewResult = s_2.u1(urls)?.let {
                    downloadPolicy.openDownloadedFile(it)
                }
                if (previewResult == false) {
                    downloadStore.viewModelScope.launch {
                        downloadStore.emitPreviewError()
                    }
                }
            } else {
                val failures = downloadResults.filter { it != DownloadError.SUCCESS }
                // With no failures, the message is the SUCCESS message with count 0 and the flag
                // false.
                val downloadMessageResult = when {
                    failures.isEmpty() -> {
                        DownloadManagerViewModel.DownloadMessageResult(
                            DownloadManagerViewModel.messageIdFor(DownloadError.SUCCESS), 0, false
                        )
                    }
                    // When s_2.z1(s_2.C1(downloadResults)) has exactly one element, the message is
                    // chosen for s_2.f1(downloadResults), with the failure count and the flag
                    // false.
                    s_2.z1(s_2.C1(downloadResults)).size == 1 -> {
                        DownloadManagerViewModel.DownloadMessageResult(
                            DownloadManagerViewModel.messageIdFor(s_2.f1(downloadResults)), failures.size, false
                        )
                    }
                    else -> {
                        // Otherwise the text depends on s_2.f1(failures). Example: three failures
                        // led by NETWORK_ERROR give networkerror_other with count 3 and flag true.
                        // A single STORAGE_ERROR gives storageerror_one. Any other error uses the
                        // generic text.
                        val desc = when (s_2.f1(failures)) {
                            DownloadError.NETWORK_ERROR -> {
                                if (failures.size == 1) {
                                    R.string.oa_chat_popupdesc_networkerror_one
                                } else {
                                    R.string.oa_chat_popupdesc_networkerror_other
                                }
                            }
                            DownloadError.STORAGE_ERROR -> {
                                if (failures.size == 1) {
                                    R.string.oa_chat_popupdesc_storageerror_one
                                } else {
                                    R.string.oa_chat_popupdesc_storageerror_other
                                }
                            }
                            else -> {
                                R.string.oa_chat_popupdesc_genericfilesaveerror
                            }
                        }
                        DownloadManagerViewModel.DownloadMessageResult(
                            desc, failures.size, true
                        )
                    }
                }
                // The message is emitted in the view model's scope, not in the download job that
                // cleanup cancels right after.
                downloadStore.viewModelScope.launch {
                    downloadStore.emitMessage(downloadMessageResult)
                }
            }
        }
        // The job is stored as the lock. The wrapper calls cleanup when the job ends, which
        // releases the lock for the next start.
        downloadJob = lifecycleScope.launch(Dispatchers.Main) {
            launchWithWaitingSpinner(multipleFiles, this@FileDownloadManager, perform, this@FileDownloadManager::cleanup)
        }
    }
}
