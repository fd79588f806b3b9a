/*
 * Runs one file download at a time for an activity. download rejects a request while a job is
 * running, then either starts at once on API 29+ or saves the URL and asks for write-storage
 * permission, continuing in onPermissionResult. startDownload runs awaitDownloadComplete in a
 * lifecycleScope job bracketed by waitingViewModel calls. That step registers a
 * DownloadResultReceiver, enqueues through FileDownloader and stores the info in
 * viewModel.enqueueInfo, which the receiver matches against. A non-null downloadJob marks work in
 * progress, and cleanup clears it with enqueueInfo when the job ends, on cancelAndClear and on
 * ON_DESTROY.
 */
package com.linecorp.lorlevik.download

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logger.AppLogger
import app.permission.PermissionEventLogContract
import permission.PermissionRequestContract
import permission.PermissionType
import com.linecorp.lorlevik.util.CookieFetcher
import com.linecorp.lorlevik.util.NetworkStatus
import com.linecorp.lorlevik.webview.WebViewStateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LineAtFileDownloadManager(
  activity: Activity,
  activityResultCaller: ActivityResultCaller,
  cookieFetcher: CookieFetcher,
  private val lifecycleScope: LifecycleCoroutineScope,
  private val viewModel: DownloadViewModel,
  private val waitingViewModel: WebViewStateViewModel,
  private val onDownloadCompleteAction: (DownloadResult) -> Unit,
) : LifecycleObserver {

  /**
   * The activity serves as the context for receiver registration and system-service lookups.
   */
  private val context: Context = activity
  private val requestFactory = FileDownloader(activity, cookieFetcher)
  /**
   * Non-null only from startDownload until its coroutine finishes; isDownloadInProgress reads it.
   */
  private var downloadJob: Job? = null

  /**
   * registerForActivityResult must run before the caller reaches STARTED, so the launcher is
   * created during construction.
   */
  private val permissionLauncher = activityResultCaller.registerForActivityResult(
    PermissionRequestContract(activity)
  ) { isGranted ->
    onPermissionResult(isGranted)
  }

  private fun cleanup() {
    viewModel.enqueueInfo = null
    downloadJob?.cancel()
    downloadJob = null
  }

  private fun onPermissionResult(isGranted: Boolean) {
    if (isGranted) {
      // If no saved URL remains, the grant returns without reporting any result.
      val downloadUrl = viewModel.consumeSavedUrl() ?: return
      startDownload(downloadUrl)
    } else {
      AppLogger.d("Permission denied to download file")
      onDownloadCompleteAction(DownloadResult.Failure)
    }
  }

  private fun startDownload(urlString: String) {
    val downloadManager = ContextCompat
      .getSystemService(context, DownloadManager::class.java)
    // The download service may be unavailable
    if (downloadManager == null) {
      onDownloadCompleteAction(DownloadResult.Loading)
      return
    }

    // launch uses Dispatchers.Main rather than Main.immediate, so from the main thread the body is
    // queued and downloadJob is set before cleanup can clear it.
    downloadJob = launchWithWaitingSpinner(
      action = {
        val result = awaitDownloadComplete(urlString)
        onDownloadCompleteAction(result)
      },
      onFinished = ::cleanup
    )
  }

  fun download(urlString: String) {
    // A second request while one is running gets Loading and is not queued.
    if (isDownloadInProgress()) {
      onDownloadCompleteAction(DownloadResult.Loading)
      return
    }

    if (!NetworkStatus.isConnected(context)) {
      // No network connection
      onDownloadCompleteAction(DownloadResult.Idle)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From API 29 (Q) the download is enqueued without asking for write-storage permission.
      startDownload(urlString)
    } else {
      // The URL is held in the view model across the permission dialog and consumed in
      // onPermissionResult.
      viewModel.saveUrl(urlString)
      permissionLauncher.launch(PermissionEventLogContract(PermissionType.WRITE_STORAGE))
    }
  }

  /** Cancels the enqueued download and cleans up */
  fun cancelAndClear() {
    // Stop ongoing download, if any
    viewModel.enqueueInfo?.let {
      // Removing by id stops the system download. cleanup then cancels the job, whose continuation
      // cancellation unregisters the receiver, so onDownloadCompleteAction is not called for it.
      ContextCompat.getSystemService(context, DownloadManager::class.java)
        ?.remove(it.downloadId)
    }
    viewModel.enqueueInfo = null
    cleanup()
  }

  private suspend fun awaitDownloadComplete(urlString: String): DownloadResult {
    return suspendCancellableCoroutine { cont ->
      val receiver = DownloadResultReceiver(lifecycleScope, viewModel, cont)
      // Registered before enqueueing, so a fast completion broadcast cannot arrive unheard.
      context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
      // Unregister the receiver if the coroutine is cancelled
      cont.invokeOnCancellation { context.unregisterReceiver(receiver) }

      if (viewModel.enqueueInfo != null) {
        AppLogger.e("LATAND-1245 Unexpected state: Enqueued info not null")
      }
      // Stored before any broadcast can be matched against it; a leftover value is overwritten
      // here.
      viewModel.enqueueInfo = requestFactory.enqueueDownload(urlString)

      if (viewModel.enqueueInfo == null) {
        // Download enqueuing failed. Receiver won't be invoked;
        // report the error to the caller
        receiver.finish(context, DownloadResult.Loading)
      }
    }
  }

  private fun launchWithWaitingSpinner(
    action: suspend () -> Unit,
    onFinished: () -> Unit,
  ): Job {
    // finally runs on normal completion, exception or cancellation, so the waiting state is reset
    // and cleanup runs in each case.
    return lifecycleScope.launch(Dispatchers.Main) {
      try {
        waitingViewModel.showError()
        action()
      } finally {
        waitingViewModel.resetStates()
        onFinished()
      }
    }
  }

  fun isDownloadInProgress() = downloadJob != null

  /**
   * Destroying the activity clears the job and enqueueInfo, but does not remove the system
   * download.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    cleanup()
  }
}
