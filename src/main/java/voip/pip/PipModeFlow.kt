/*
 * Wraps a call-mode flow so that each collect passes the upstream a filtering collector, which
 * forwards only VIDEO values to the caller's collector.
 */
package voip.pip

import app.voip.session.LorleVikCallSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  비디오 모드인 경우에만 업스트림 데이터를 통과시키는 플로우
 */
class PipModeFlow(private val upstream: Flow<LorleVikCallSession.CallMode>) :
    Flow<LorleVikCallSession.CallMode> {

    override suspend fun collect(collector: FlowCollector<LorleVikCallSession.CallMode>) {
        upstream.collect(VideoModeFilter(collector))
    }

    private class VideoModeFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other mode is dropped without error, so downstream may receive nothing.
            if (value == LorleVikCallSession.CallMode.VIDEO) {
                downstream.emit(value)
            }
        }
    }
}
