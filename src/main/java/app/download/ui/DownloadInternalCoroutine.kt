package app.download.ui

import android.app.DownloadManager
import android.content.IntentFilter
import app.util4.ReceiverCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Registers the download-complete receiver of [manager], starts one download
 * per entry of [urlPathAndSaveName] and awaits them all. The receiver is
 * unregistered once the downloads finish or fail.
 */
internal class DownloadInternalCoroutine(
    private val manager: LorleVikFileDownloadManager,
    private val urlPathAndSaveName: List<String>,
    private val downloadManager: DownloadManager,
    private val isOnCompletedDownload: Boolean,
) {
    suspend fun run(): List<Any> {
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered before any download starts, so completion broadcasts for this batch can be
        // received.
        ReceiverCompat.registerReceiverCompat(
            receiver = manager.lifecycleHelper,
            filter = intentFilter,
            activity = manager.activity,
            exported = true
        )

        // Clears leftover entries so only this batch is tracked.
        if (manager.downloadStore.enqueuedInfos.isNotEmpty()) {
            AppLog.i(message = "LATAND-1245 Unexpected state: Enqueued info not empty")
            manager.downloadStore.enqueuedInfos.clear()
        }

        return try {
            // Results come back in input order. awaitAll fails as soon as any download fails, and
            // an empty list returns at once.
            val jobs = urlPathAndSaveName.map {
                manager.lifecycleScope.async(Dispatchers.Main) {
                    manager.downloadSingle(it, isOnCompletedDownload, downloadManager)
                }
            }
            try {
                jobs.awaitAll()
            } finally {
                // The downloads still running are cancelled, since the receiver their completion
                // needs is unregistered below.
                jobs.forEach { it.cancel() }
            }
        } finally {
            // Runs on success, failure or cancellation alike.
            manager.activity.unregisterReceiver(manager.lifecycleHelper)
        }
    }
}
