/*
 * Turns each download broadcast that carries a download id into an emission on a shared flow,
 * launched in the given lifecycle scope.
 */
package app.download.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A [BroadcastReceiver] that emits the download id of each received
 * download broadcast on [channel].
 */
class DownloadResultReceiver(private val lifecycleScope: LifecycleCoroutineScope) : BroadcastReceiver() {
    /**
     * With a replay of one, a collector that subscribes after a broadcast still receives the most
     * recent id.
     */
    val channel = MutableSharedFlow<Long>(replay = 1)

    override fun onReceive(context: Context, intent: Intent?) {
        // -1 is the default when the extra is absent, so such intents, like a null intent, emit
        // nothing.
        val downloadId = intent?.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID,
            -1
        )
        downloadId?.let {
            if (it != -1L) {
                lifecycleScope.launch {
                    channel.emit(it)
                }
            }
        }
    }
}
