/*
 * Downloads one URL through the system DownloadManager and reports how it ended. The URL is
 * parsed, a request is built and enqueued. The entry is recorded in
 * downloadStore.enqueuedDownloads while the code suspends until lifecycleHelper's channel emits
 * that download id. Then the row's status is read off the main thread. cancelAllDownloads reads
 * the shared enqueuedDownloads list to remove downloads that are still waiting.
 */
package app.download.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.download.DownloadEnqueueInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.AppLog
import app.util4.UriUtil
import android.database.Cursor

/**
 * Enqueues [downloadUrl] with the system DownloadManager, waits until the download is reported
 * as finished and then returns its status.
 */
suspend fun downloadSingle(
    fileManager: FileDownloadManager, downloadUrl: String,
    shouldCacheFile: Boolean, downloadManager: DownloadManager
): DownloadError {
    val requestFactory = fileManager.requestFactory
    val context = requestFactory.context
    // This manager is used only to enqueue; the status query later uses the downloadManager
    // parameter.
    val enqueueManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    // The result is null in three cases: the service is missing, parseFileInfo returns null, or
    // enqueue throws. Each of these returns OTHER_ERROR before anything is recorded or awaited.
    val downloadEnqueueInfo = enqueueManager?.let { manager ->
        DownloadFileResolver.Companion.parseFileInfo(downloadUrl)?.let { fileInfo ->
            val request = DownloadManager.Request(Uri.parse(downloadUrl))
            val fileName = fileInfo.fileName
            request.setTitle(fileName)
            val mimeType = fileInfo.contentType
            request.setMimeType(mimeType)
            // Only before Android Q does the request ask the media scanner to index the file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                request.allowScanningByMediaScanner()
            }
            // A cached file goes to the URI resolved for this URL and gets no notification. A
            // public file is shown as a completion notification and saved in public Downloads
            // under fileInfo.fileName.
            if (shouldCacheFile) {
                request.setDestinationUri(DownloadFileResolver.Companion.resolveCacheUri(context, downloadUrl))
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            // Session headers are only sent to the app's own domain
            if (UriUtil.hostMatchesDomain(downloadUrl, context.getString(R.string.app_domain))) {
                // The cookie value comes from cacheStore for this exact URL, and the fixed
                // User-Agent goes with it.
                request.addRequestHeader("Cookie", requestFactory.cacheStore.getSessionCookie(downloadUrl))
                request.addRequestHeader("User-Agent", "Android SampleAgent/5.3.0")
            }
            // enqueue can throw SecurityException, for example for a destination it refuses. It is
            // logged and turned into null, so the caller gets OTHER_ERROR.
            try {
                DownloadEnqueueInfo(manager.enqueue(request), mimeType)
            } catch (e: SecurityException) {
                AppLog.d(e, "Error from DownloadManager.enqueue")
                null
            }
        }
    } ?: return DownloadError.OTHER_ERROR
    // The entry is added before waiting so that cancelAllDownloads can remove this download while
    // the coroutine is suspended.
    fileManager.downloadStore.enqueuedDownloads.add(downloadEnqueueInfo)
    // first skips ids of other downloads and resumes only for this one. The wait is cancellable,
    // so cancelling the download job ends it.
    fileManager.lifecycleHelper.channel.asSharedFlow()
        .first { it == downloadEnqueueInfo.downloadId }
    // The entry is dropped once finished, so a later cancelAllDownloads no longer touches it.
    fileManager.downloadStore.enqueuedDownloads.remove(downloadEnqueueInfo)
    // The cursor query runs on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        queryDownloadStatus(
            downloadEnqueueInfo.downloadId, downloadManager,
            DefaultErrorProvider.INSTANCE as () -> DownloadError, DownloadStatusMapper.INSTANCE as (Cursor) -> DownloadError
        )
    }
}

/**
 * The outcome of download [id] as [mapper] reads it from DownloadManager's row; [default] when
 * the row is gone (the download was removed).
 */
fun queryDownloadStatus(
    id: Long,
    downloadManager: DownloadManager,
    default: () -> DownloadError,
    mapper: (Cursor) -> DownloadError
): DownloadError =
    downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
        if (cursor.moveToFirst()) mapper(cursor) else null
    } ?: default()
