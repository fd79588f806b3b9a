/*
 * Bridges an Android DownloadManager completion broadcast back to a suspended coroutine. The owner
 * builds the receiver around a pending continuation and registers it. onReceive keeps only the
 * broadcast whose id matches DownloadViewModel.enqueueInfo, then reads that download's row on the
 * IO dispatcher inside lifecycleScope. It maps the row's status and reason to a DownloadResult.
 * finish unregisters the receiver and resumes the continuation at most once.
 */
package com.linecorp.lorlevik.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import logger.AppLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class DownloadResultReceiver(
  private val lifecycleScope: LifecycleCoroutineScope,
  private val viewModel: DownloadViewModel,
  private val continuation: CancellableContinuation<DownloadResult>
) : BroadcastReceiver() {

  private suspend fun queryDownloadInfo(
    downloadManager: DownloadManager,
    info: DownloadEnqueueInfo,
  ): DownloadResult {
    fun cursorMapper(cursor: Cursor): DownloadResult {
      val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

      if (status == DownloadManager.STATUS_SUCCESSFUL) {
        val downloadedFileUri = downloadManager.getUriForDownloadedFile(info.downloadId)
        return DownloadResult.Success(downloadedFileUri, info.contentType)
      } else {
        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
        AppLogger.e("LATAND-512 Download failed. Status=$status, Reason=$reason")
        // HTTP-related failures map to Idle, lack of space to Canceled, and every other
        // reason to Loading.
        return when (reason) {
          DownloadManager.ERROR_UNHANDLED_HTTP_CODE,
          DownloadManager.ERROR_HTTP_DATA_ERROR,
          DownloadManager.ERROR_TOO_MANY_REDIRECTS,
            -> DownloadResult.Idle
          DownloadManager.ERROR_INSUFFICIENT_SPACE -> DownloadResult.Canceled
          else -> DownloadResult.Loading
        }
      }
    }

    // If no row exists for the id, for example after the download was removed, the result is
    // Loading, the same as an unlisted failure reason.
    return downloadManager.queryDownloadManager(
      info.downloadId,
      ::cursorMapper
    ) { DownloadResult.Loading }
  }

  // Reads the download's row off the main thread
  private suspend fun <T> DownloadManager.queryDownloadManager(
    downloadId: Long,
    cursorMapper: (Cursor) -> T,
    errorSupplier: () -> T,
  ): T = withContext(Dispatchers.IO) {
    val query = DownloadManager.Query().apply {
      setFilterById(downloadId)
    }
    // use closes the cursor even when the mapper throws.
    query(query).use {
      if (!it.moveToFirst()) {
        errorSupplier()
      } else {
        cursorMapper(it)
      }
    }
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
    // -1 is the fallback when the extra is absent, so a broadcast without an id is ignored.
    if (downloadId == null || downloadId == -1L) return
    // Only handle the download this receiver is waiting for
    val expectedInfo = viewModel.enqueueInfo ?: return
    // Completion broadcasts for other downloads return early and leave the continuation suspended.
    if (downloadId != expectedInfo.downloadId) return

    val downloadManager = context?.let {
      ContextCompat.getSystemService(it, DownloadManager::class.java)
    }
    // The download service may be unavailable
    if (downloadManager == null) {
      finish(context, DownloadResult.Loading)
      return
    }

    // The row query suspends on IO, so it runs in lifecycleScope rather than inside onReceive
    // itself.
    lifecycleScope.launch {
      val result = queryDownloadInfo(downloadManager, expectedInfo)
      finish(context, result)
    }
  }

  /**
   * Called from onReceive and also directly by the enqueuing code when enqueueing fails.
   */
  fun finish(context: Context?, fileDownloadResult: DownloadResult) {
    // If suspend coroutine was cancelled, then this receiver is already unregistered.
    if (!continuation.isCancelled) {
      // A cancelled continuation has already unregistered the receiver through
      // invokeOnCancellation, and a second unregisterReceiver call would throw
      // IllegalArgumentException.
      context?.unregisterReceiver(this)
    }

    // Skips a continuation that is cancelled or already resumed, because resuming it a second time
    // would throw.
    if (continuation.isActive) {
      continuation.resume(fileDownloadResult)
    }
  }

  companion object
}
