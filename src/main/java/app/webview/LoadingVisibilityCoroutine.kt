package app.webview

import android.view.View
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadingVisibilityCoroutine(
    private val webAppFragment: LorleVikWebAppFragment,
    private val progressView: Lazy<View>,
) {

    /**
     * Suspends until the calling scope is cancelled, mirroring every isLoading value.
     */
    suspend operator fun invoke() {
        webAppFragment.loadingViewModel.isLoading
            .collect(LoadingVisibilityCollector(progressView))
    }

    class LoadingVisibilityCollector(
        private val progressView: Lazy<View>,
    ) : FlowCollector<Boolean> {

        /**
         * Accessing the Lazy fetches the view only on the first emission. GONE, not INVISIBLE,
         * frees its layout space.
         */
        override suspend fun emit(value: Boolean) {
            val visibility = if (value) View.VISIBLE else View.GONE
            progressView.value.visibility = visibility
        }
    }
}
