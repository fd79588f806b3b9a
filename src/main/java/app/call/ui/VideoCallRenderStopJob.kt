package app.call.ui

import app.voip.session.LorleVikCallSession as VoipCallSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

class VideoCallRenderStopJob(
    private val renderController: SubVideoViewController,
) : suspend () -> Unit {
    /** The form the controller starts it in, as a block run while started; no continuation is kept. */
    constructor(renderController: SubVideoViewController, continuation: Continuation<*>?) : this(renderController)

    override suspend fun invoke() = collect()

    suspend fun collect() {
        // receiveAsFlow lets this channel be collected again each time the block restarts, and
        // cancelling collection leaves the channel open.
        renderController.viewModel.renderStopChannel
            .receiveAsFlow()
            .collect(RenderStopCollector(renderController))
    }

    class RenderStopCollector(
        private val renderController: SubVideoViewController,
    ) : FlowCollector<VoipCallSession.RenderEvent> {
        override suspend fun emit(value: VoipCallSession.RenderEvent) {
            // The event payload is unused; each render stop refreshes the sub scale type.
            renderController.updateSubScaleType()
        }
    }
}
