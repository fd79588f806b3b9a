package app.playback

import app.metrics.MediaLoadTime
import app.metrics.PlaybackStartupTime
import app.metrics.Rebuffering
import app.metrics.SeekLatency
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import d8.d1_2
import d8.m0_2
import app.media.metrics.b_2
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q9.m_2
import r9.a_2

/**
 * Turns player and transfer callbacks into startup, rebuffering and seek events on the session.
 * Each pending start date is cleared once its event is recorded, so each wait is logged only once.
 */
internal class ExoPlayer2PlaybackLogger(private val session: PlaybackLogSession) : b_2, TransferListener {
    var isPlaying = false
    override fun g(eventTime: b_2.a_2, format: m0_2) {
        val resolution = "${format.n0} x ${format.o0}"
        // The codec keeps only the text before the first dot, e.g. "avc1.64001F" becomes "avc1". A
        // null codec string stays null.
        session.stallInfo = session.stallInfo.copy(
                resolution = resolution,
                videoCodec = format.f0?.split(".")?.get(0)
        )
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: m_2, isNetwork: Boolean, bytesTransferred: Int) {
    }

    override fun f(eventTime: b_2.a_2, format: m0_2) {
        session.stallInfo = session.stallInfo.copy(audioCodec = format.f0?.split(".")?.get(0))
    }

    override fun h(eventTime: b_2.a_2, isLoading: Boolean) {
        if (isLoading) {
            val startedAt = Date()
            val totalBufferedDuration = eventTime.j
            // Only the first pending date that is set is handled each time loading starts. Startup
            // wins over rebuffering, which wins over seeking.
            when {
                session.startUpDate != null -> {
                    val firstFrameTime = session.firstFrameTime
                    val firstFrameRenderTime = firstFrameTime?.let {
                        // A first frame stamped at or before the startup date gives null, not a
                        // zero or negative render time.
                        val time = it - session.startUpDate!!.time
                        if (time > 0) time else null
                    }
                    val e = PlaybackStartupTime(
                            startedAt = session.startUpDate!!,
                            finishedAt = startedAt,
                            duration = startedAt.time - session.startUpDate!!.time,
                            firstFrameRenderTimeMilliseconds = firstFrameRenderTime,
                            startUpDelay = session.startUpDelay,
                            totalBufferedDurationMs = totalBufferedDuration,
                            quality = session.qualityPending)
                    session.bandwidthSamples.add(e)

                    session.firstFrameTime = null
                    session.startUpDate = null
                    session.logDebug("onPlay after StartUp ${startedAt.time}")
                }

                session.setDataSourceDate != null -> {
                    // A wait that overlaps a pending load, startup or seek is not a rebuffer, so
                    // the date is dropped without an event.
                    if (session.sourceRequestTime != null || session.startUpDate != null || session.firstFrameDate != null) {
                        session.setDataSourceDate = null
                    } else {
                        session.setDataSourceDate?.let {
                            val e = Rebuffering(
                                    startedAt = it,
                                    finishedAt = startedAt,
                                    duration = startedAt.time - it.time,
                                    totalBufferedDurationMs = totalBufferedDuration,
                                    quality = session.qualityPending)
                            session.bufferingEvents.add(e)
                            session.setDataSourceDate = null
                        }
                    }
                    session.logDebug("onPlay after Rebuffering ${startedAt.time}")
                }

                session.firstFrameDate != null -> {
                    // Without a stall duration no seek event is recorded, and firstFrameDate stays
                    // set for the next loading start.
                    session.stallDuration?.also {
                        val e = SeekLatency(
                                startedAt = session.firstFrameDate!!,
                                finishedAt = startedAt,
                                duration = startedAt.time - session.firstFrameDate!!.time,
                                totalBufferedDurationMs = totalBufferedDuration,
                                stallDuration = it,
                                quality = session.qualityPending)
                        session.seekEvents.add(e)

                        session.firstFrameDate = null
                        session.stallDuration = null
                    }
                    session.logDebug("onPlay after Seeking ${startedAt.time}")
                }
            }
        }
    }

    override fun j(eventTime: b_2.a_2, playWhenReady: Boolean) {
        isPlaying = playWhenReady
        // Pausing drops every pending measurement, so time spent paused never counts as startup,
        // rebuffer or seek time.
        if (!playWhenReady) {
            session.logDebug("onPause")
            session.startUpDate = null
            session.setDataSourceDate = null
            session.firstFrameDate = null
            session.stallDuration = null
        }
    }

    override fun e(eventTime: b_2.a_2, state: Int) {
        // 3: player ready
        if (state == 3) {
            val t = System.currentTimeMillis()
            // Only the first ready state after a source request records a load time, because
            // sourceRequestTime is cleared afterwards. A request at 1000 and ready at 1600 gives
            // 600 ms.
            session.sourceRequestTime?.also { startTime ->
                session.firstFrameTime = t
                session.mediaInfo = MediaLoadTime(Date(startTime), Date(t), t - startTime)
                session.sourceRequestTime = null
                session.logDebug("OnLoadEnded $t")
            }
        } else if (isPlaying && state == 2) { // 2: player buffering
            val now = Date(System.currentTimeMillis())
            // Buffering while another measurement is pending clears setDataSourceDate instead of
            // starting a rebuffer.
            val newSetDataSourceDate = if (session.sourceRequestTime != null || session.startUpDate != null || session.firstFrameDate != null)
                null
            else
                now
            session.setDataSourceDate = newSetDataSourceDate
            if (newSetDataSourceDate != null) {
                session.logDebug("onRebuffering")
            }
        }
    }

    override fun q(source: DataSource, dataSpec: m_2, isNetwork: Boolean) {
    }

    override fun l(source: DataSource, dataSpec: m_2, isNetwork: Boolean) {
    }

    override fun m(source: DataSource, dataSpec: m_2, isNetwork: Boolean) {
        val url = dataSpec.a.toString()
        if (session.cacheStatus == LogCallback.HLS) {
            session.dataSourceUri = url
        }
        // Data not fetched from the network sets the pending quality to true. Later events take
        // this value when they are recorded.
        session.qualityPending = !isNetwork
    }

    override fun o(eventTime: b_2.a_2, error: d1_2) {
        session.logDebug("onError")
        // An error drops pending measurements, the same as a pause.
        session.startUpDate = null
        session.setDataSourceDate = null
        session.firstFrameDate = null
        session.stallDuration = null
    }

    suspend fun onCheckCacheStatus(cache: a_2?, videoCacheKey: String?) {
        // Without a cache or key, the previous spanRanges is left unchanged.
        if (cache == null || videoCacheKey == null) {
            return
        }
        // The cached ranges are looked up on a background dispatcher
        val fileCachedDataRanges = withContext(Dispatchers.Default) {
            cache.getCachedSpans(videoCacheKey, this@ExoPlayer2PlaybackLogger)
        }
        session.spanRanges = fileCachedDataRanges
    }
}
