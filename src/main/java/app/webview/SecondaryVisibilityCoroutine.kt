/*
 * Keeps a spinner view's visibility in step with the loading view model's flagOne flow. Invoking
 * the class collects the flow, and the collector shows the spinner on true and hides it with GONE
 * on false. The spinner is a Lazy view, resolved on the first emitted value.
 */
package app.webview

import android.view.View
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import kotlinx.coroutines.flow.FlowCollector

class SecondaryVisibilityCoroutine(
    private val webAppFragment: LorleVikWebAppFragment,
    private val spinnerView: Lazy<View>,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // Suspends until the calling scope is cancelled, mirroring every loading value onto the
        // spinner.
        webAppFragment.loadingViewModel.flagOne
            .collect(SecondaryVisibilityCollector(spinnerView))
    }

    class SecondaryVisibilityCollector(
        private val spinnerView: Lazy<View>,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
            val visibility = if (value) View.VISIBLE else View.GONE
            spinnerView.value.visibility = visibility
        }
    }
}
