package com.linecorp.lorlevik.download

import android.app.Activity
import android.app.DownloadManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.util2.CookieHelper
import app.download.DownloadManagerViewModel
import app.download.DownloadResultReceiver
import downloads.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.permission.PermissionEventLogContract
import permission.PermissionRequestContract
import permission.PermissionType
import waiting.WaitingViewModel

/**
 * Drives file downloads for a web app screen. The public startDownload checks that no job is
 * running and that a network exists. From there it either enqueues the files directly or first
 * requests write-storage permission through the fragment's result launcher. As a lifecycle
 * observer it clears its state on destroy.
 */
class LorleVikFileDownloadManager(
    activity: FragmentActivity,
    activityResultCaller: LorleVikWebAppFragment,
    cookieHelper: CookieHelper,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val downloadViewModel: DownloadManagerViewModel,
    private val waitingViewModel: WaitingViewModel,
    private val extensionResolver: FilePreviewOpener,
) : DefaultLifecycleObserver {

    private val activity: Activity = activity
    private val storageChecker = DownloadHelper(activity, cookieHelper)

    /**
     * Non-null while a download coroutine exists; the public startDownload rejects new requests
     * with OTHER_ERROR while it is set, and cleanup nulls it.
     */
    private var downloadJob: Job? = null

    /**
     * The result callback gets URL strings back from the permission contract and asks
     * storageChecker about free space. A shortage reports STORAGE_ERROR; otherwise downloadFiles
     * runs with withoutPermission = true.
     */
    private val permissionLauncher =
        activityResultCaller.registerForActivityResult(
            PermissionRequestContract(activity, null)
        ) { urlStrings ->
            storageChecker.checkAndDownload(
                urlStrings = urlStrings,
                onNoEnoughSpace = {
                    downloadViewModel.completeDownload(DownloadStatus.STORAGE_ERROR)
                },
                onEnoughSpace = {
                    downloadFiles(
                        urlStrings = urlStrings, withoutPermission = true
                    )
                },
            )
        }

    private val downloadNotifier = DownloadResultReceiver(lifecycleScope)

    /**
     * Removes each enqueued download id from the system DownloadManager, then resets local state.
     * If the service lookup returns null, the removals are skipped but cleanup still runs.
     */
    fun cancelDownloads() {
        val downloadManager =
            ContextCompat.getSystemService(activity, DownloadManager::class.java)
        downloadViewModel.enqueuedDownloads.forEach { info ->
            downloadManager?.remove(info.downloadId)
        }
        cleanup()
    }

    /**
     * Shared reset for cancel, job completion and onDestroy. A second call finds no job to cancel
     * and simply clears the list and waiting state again.
     */
    private fun cleanup() {
        downloadViewModel.enqueuedDownloads.clear()
        downloadJob?.cancel()
        downloadJob = null
        waitingViewModel.reset()
    }

    fun startDownload(urlStrings: List<String>) {
        if (downloadJob != null) {
            // Another download is already in progress
            downloadViewModel.completeDownload(DownloadStatus.OTHER_ERROR)
            return
        }
        val connectivityManager =
            ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
        // Counts as connected only when the service, an active network and its capabilities all
        // exist; no specific capability such as internet is tested.
        val activeNetwork = connectivityManager?.activeNetwork
        val isConnected = connectivityManager != null && activeNetwork != null &&
            connectivityManager.getNetworkCapabilities(activeNetwork) != null
        if (!isConnected) {
            downloadViewModel.completeDownload(DownloadStatus.NETWORK_ERROR)
            return
        }
        // From API 29 (Q) on, files are enqueued without a permission request. Below that, the
        // URLs and flag are kept in the view model while the permission request runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFiles(urlStrings, withoutPermission = false)
        } else {
            downloadViewModel.pendingUrlStrings = urlStrings
            downloadViewModel.pendingWithoutPermission = false
            permissionLauncher.launch(
                PermissionEventLogContract(PermissionType.WRITE_STORAGE, null)
            )
        }
    }

    /**
     * Enqueues every URL through storageChecker and turns the returned statuses into a single
     * outcome. If the system DownloadManager is missing, it reports OTHER_ERROR and starts no job.
     */
    private fun startDownload(urlStrings: List<String>, noPermissionNecessary: Boolean) {
        val downloadManager = ContextCompat.getSystemService(activity, DownloadManager::class.java)
        if (downloadManager == null) {
            downloadViewModel.completeDownload(DownloadStatus.OTHER_ERROR)
            return
        }

        // Holds the number of URLs, for example 3 when three files are requested.
        downloadViewModel.messageIdState.value = urlStrings.size
        val isMultiBlob = urlStrings.size > 1

        downloadJob = lifecycleScope.launch(Dispatchers.Main) {
            // The waiting indicator is shown only when more than one URL is downloaded.
            if (isMultiBlob) {
                waitingViewModel.show()
            }
            try {
                val results = withContext(Dispatchers.Main) {
                    storageChecker.enqueue(downloadManager, urlStrings, noPermissionNecessary)
                }
                // On this path the first URL is resolved again and posted as a preview instead of
                // a message.
                if (noPermissionNecessary) {
                    downloadViewModel.completePreview(extensionResolver(urlStrings.first()))
                } else {
                    val failures = results.filter { it != DownloadStatus.SUCCESS }
                    // Examples: [SUCCESS, SUCCESS] gives the success message with count 0.
                    // [NETWORK_ERROR, NETWORK_ERROR] gives that status's message with count 2 and
                    // flag false.
                    val message = if (failures.isEmpty()) {
                        DownloadManagerViewModel.DownloadMessageResult(
                            DownloadManagerViewModel.messageResIdOf(DownloadStatus.SUCCESS),
                            0,
                            false
                        )
                    } else if (results.distinct().size == 1) {
                        DownloadManagerViewModel.DownloadMessageResult(
                            DownloadManagerViewModel.messageResIdOf(results.first()),
                            failures.size,
                            false
                        )
                    } else {
                        // Mixed statuses pick text from the first failure only. For example,
                        // [SUCCESS, NETWORK_ERROR, STORAGE_ERROR] has two failures, giving
                        // networkerror_other, count 2 and flag true.
                        val messageResId = when (failures.first()) {
                            DownloadStatus.NETWORK_ERROR ->
                                if (failures.size == 1) R.string.oa_chat_popupdesc_networkerror_one
                                else R.string.oa_chat_popupdesc_networkerror_other

                            DownloadStatus.STORAGE_ERROR ->
                                if (failures.size == 1) R.string.oa_chat_popupdesc_storageerror_one
                                else R.string.oa_chat_popupdesc_storageerror_other

                            else -> R.string.oa_chat_popupdesc_genericfilesaveerror
                        }
                        DownloadManagerViewModel.DownloadMessageResult(
                            messageResId,
                            failures.size,
                            true
                        )
                    }
                    // Launched in the view model's scope, so the emit is not a child of
                    // downloadJob, which cleanup cancels in the finally block.
                    downloadViewModel.viewModelScope.launch {
                        downloadViewModel.downloadMessage.emit(message)
                    }
                }
            } finally {
                // Runs after success, exception or cancellation, so downloadJob is cleared and a
                // later startDownload is accepted.
                cleanup()
            }
        }
    }

    /**
     * With withoutPermission false, files go straight to the enqueue path. With true, the first
     * URL's resolved result decides by ordinal: 1 enqueues with noPermissionNecessary, 2 only
     * posts a preview, and any other ordinal does nothing.
     */
    private fun downloadFiles(urlStrings: List<String>, withoutPermission: Boolean) {
        if (!withoutPermission) {
            startDownload(
                urlStrings = urlStrings,
                noPermissionNecessary = false
            )
        } else {
            val fileExtensionResult = extensionResolver(urlStrings.first())
            when (fileExtensionResult.ordinal) {
                1 -> {
                    startDownload(
                        urlStrings = urlStrings,
                        noPermissionNecessary = true
                    )
                }

                2 -> {
                    downloadViewModel.completePreview(fileExtensionResult)
                }
            }
        }
    }

    /**
     * Clears the job and waiting state when the observed owner is destroyed; downloads already
     * handed to the system DownloadManager are not removed here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cleanup()
    }
}
