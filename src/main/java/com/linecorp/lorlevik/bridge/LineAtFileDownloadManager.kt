/*
 * Runs at most one file download at a time, bound to a lifecycle. Each download shows a waiting
 * spinner, executes a LineAtFileDownloader in a child coroutine on Main and passes the result to a
 * callback. An atomic flag rejects overlapping requests; cancelDownload, also run on lifecycle
 * create and destroy, cancels the job and clears the flag so a new download can start.
 */
package com.linecorp.lorlevik.bridge

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LineAtFileDownloadManager(
    private val context: Context,
    lifecycle: Lifecycle,
    private val waitingSpinnerViewController: WaitingViewController
) : LifecycleObserver {

    private val downloading = AtomicBoolean(false)
    private var downloadJob: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    suspend fun download(url: String, directory: DownloadDirectory, onResult: (LineAtFileDownloader.DownloadResult) -> Unit) {
        withContext(Dispatchers.Main) {
            // A second call while one is running returns at once, and its onResult is never
            // called.
            if (downloading.getAndSet(true)) {
                return@withContext
            }

            downloadJob?.cancel()
            waitingSpinnerViewController.showDownloadWaiting()
            val downloader = LineAtFileDownloader(context, url, directory)
            // The job is a child of this withContext block, so download suspends until it finishes
            // or is cancelled.
            downloadJob = launch {
                try {
                    val result = downloader.execute()
                    waitingSpinnerViewController.hideDownloadWaiting()
                    onResult(result)
                } finally {
                    // Cleared on success, failure and cancellation alike.
                    downloading.set(false)
                }
            }
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
        downloadJob = null
        downloading.set(false)
    }

    fun isDownloading() = downloading.get()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        cancelDownload()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelDownload()
    }
}
