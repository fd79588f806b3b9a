package pipview

import app.voip.session.LorleVikCallSession
import com.linecorp.lorlevik.voip.pip.PipService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the call mode for the floating window: when the call turns to video, a shown window is
 * rebuilt with the video layout.
 */
class PipModeCollector(private val service: PipService) : FlowCollector<LorleVikCallSession.CallMode> {
    override suspend fun emit(value: LorleVikCallSession.CallMode) {
        service.onVideoMode()
    }
}
