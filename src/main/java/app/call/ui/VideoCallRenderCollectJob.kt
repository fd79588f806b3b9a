/*
 * Refreshes the render controller's view visibility each time the view model's pauseEvents flow
 * emits. When invoked as a suspending block, the class collects that flow through
 * RenderEventCollector, which ignores the emitted call state because only its arrival matters. The
 * block stays suspended until it is cancelled or the flow completes.
 */
package app.call.ui

import app.voip.session.LorleVikCallSession as VoipCallSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class VideoCallRenderCollectJob(
    private val renderController: SubVideoViewController,
) : suspend () -> Unit {
    /** The form the controller starts it in, as a block run while started; no continuation is kept. */
    constructor(renderController: SubVideoViewController, continuation: Continuation<*>?) : this(renderController)

    override suspend fun invoke() = collect()

    suspend fun collect() {
        renderController.viewModel.pauseEvents.collect(RenderEventCollector(renderController))
    }

    class RenderEventCollector(
        private val renderController: SubVideoViewController,
    ) : FlowCollector<VoipCallSession.CallState2> {
        override suspend fun emit(value: VoipCallSession.CallState2) {
            renderController.updateViewVisibility()
        }
    }
}
