/*
 * Relays download results to the UI thread. Invoking the class collects the download manager view
 * model's downloadMessageFlow. For each result, the collector posts an IndexedRunnable built from
 * the result, the index 16 and the fragment to the activity's runOnUiThread.
 */
package app.webview

import app.common.IndexedRunnable
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.download.ui.DownloadManagerViewModel
import kotlinx.coroutines.flow.FlowCollector

class FileDownloadEventCoroutine(
    private val webAppFragment: LorleVikWebAppFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        webAppFragment.downloadManagerViewModel.downloadMessageFlow
            .collect(DownloadCompletedCollector(webAppFragment))
    }

    class DownloadCompletedCollector(
        private val webAppFragment: LorleVikWebAppFragment,
    ) : FlowCollector<DownloadManagerViewModel.DownloadMessageResult> {

        override suspend fun emit(value: DownloadManagerViewModel.DownloadMessageResult) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity when a result arrives.
            webAppFragment.requireActivity().runOnUiThread(IndexedRunnable(value, 16, webAppFragment))
        }
    }
}
