/*
 * Mirrors the loading view model's flagThree flow onto a lazily created view: true shows it, false
 * sets it GONE. invoke returns only when the flow completes or is cancelled.
 */
package app.webview

import android.view.View

class InitUiBarVisibilityObserver(
    private val fragment: com.linecorp.lorlevik.webview.LorleVikWebAppFragment,
    private val viewLazy: Lazy<View>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val vm = fragment.loadingViewModel

        vm.flagThree.collect(BarVisibilityCollector(viewLazy))
    }

    private class BarVisibilityCollector(
        private val viewLazy: Lazy<View>
    ) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewLazy.value.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
