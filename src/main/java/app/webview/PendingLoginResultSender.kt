/*
 * Delivers a login result that arrived before the page was ready. invoke watches the controller's
 * isPageLoaded through ReadyStateFlow, which passes on only true values. On each one,
 * PendingLoginResultCollector takes the pending login state, clears it and sends it to the page.
 */
package app.webview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class PendingLoginResultSender(private val controller: WebViewController) {
    suspend operator fun invoke() {
        ReadyStateFlow(controller.isPageLoaded).collect(PendingLoginResultCollector(controller))
    }

    private class ReadyStateFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ReadyStateFilterCollector(collector))
        }

        private class ReadyStateFilterCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // False values are dropped. Because a MutableStateFlow skips repeated values, each
                // change of isPageLoaded to true triggers one check.
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }

    private class PendingLoginResultCollector(
        private val controller: WebViewController
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val pending = controller.loginState.state.value
            // Setting null marks the result as consumed. Other collectors of this state then see
            // null, which sendLoginResult ignores.
            controller.loginState.state.value = null
            if (pending != null) {
                AppLog.log("Send pending LoginResult by isPageLoaded trigger")
                controller.sendLoginResult(pending)
            }
        }
    }
}
