package app.webview

import android.view.View
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadingVisibilityCoroutine(
    private val webAppFragment: LorleVikWebAppFragment,
    private val progressView: Lazy<View>,
) : suspend () -> Unit {

    /**
     * Suspends until the calling scope is cancelled, showing the error view while the error flag
     * is set.
     */
    override suspend operator fun invoke() {
        webAppFragment.errorViewModel.permissionShown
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
