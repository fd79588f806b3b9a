/*
 * Turns ExoPlayer analytics and data-transfer callbacks into playback timing metrics stored on a
 * shared PlaybackLogSession. The session holds pending start markers such as
 * dataSourceRequestedAt, startUpDate, endDate and firstFrameDate with endTimestamp. State
 * callbacks set or clear these markers. onIsLoadingChanged closes the markers into
 * PlaybackStartupTime, Rebuffering or SeekLatency entries, which go into three separate session
 * lists. Pause and error callbacks clear the markers, so a later loading start is not measured
 * against a stale start time. Format callbacks keep mediaInfo's resolution and codec fields up to
 * date.
 */
package app.playback

import app.metrics.MediaLoadTime
import app.metrics.PlaybackStartupTime
import app.metrics.Rebuffering
import app.metrics.SeekLatency
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import app.metrics.MediaInfo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.upstream.cache.Cache

internal class ExoPlayer2PlaybackLogger(val session: PlaybackLogSession) : AnalyticsListener, TransferListener {
    /**
     * Mirrors the last onIsPlayingChanged value, and onPlaybackStateChanged reads it so that
     * buffering counts as rebuffering only while playing.
     */
    var isPlaying = false
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // For example, a 1920-by-1080 format gives the string "1920 x 1080".
        val resolution = "${format.width} x ${format.height}"
        session.mediaInfo = MediaInfo.copy(session.mediaInfo, null,
                resolution,
                format.codecs?.split(".")?.get(0), null, null, 0x19
        )
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        session.mediaInfo = MediaInfo.copy(session.mediaInfo, null, null, null, format.codecs?.split(".")?.get(0), null, 0x17)
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // The start of loading is taken as the moment playback resumes. Only one pending interval
        // is closed per call, and the order of the branches sets the priority: startup first, then
        // rebuffering, then seek.
        if (isLoading) {
            val startedAt = Date()
            val totalBufferedDuration = eventTime.totalBufferedDurationMs
            when {
                session.startUpDate != null -> {
                    val firstFrameTime = session.prepareTimestamp
                    // The first-frame render time is prepareTimestamp minus startUpDate. For
                    // example, a startUpDate at 1000 ms and a prepareTimestamp at 1500 ms give
                    // 500, while a result of zero or less is recorded as null.
                    val firstFrameRenderTime = firstFrameTime?.let {
                        val time = it - session.startUpDate!!.time
                        if (time > 0) time else null
                    }
                    // For example, a startUpDate at 1000 ms with startedAt at 1800 ms records a
                    // duration of 800 ms.
                    val e = PlaybackStartupTime(
                            session.startUpDate!!,
                            startedAt,
                            startedAt.time - session.startUpDate!!.time,
                            firstFrameRenderTime,
                            session.startUpLatency,
                            totalBufferedDuration,
                            session.hasError)
                    session.bandwidthSamples.add(e)

                    // Both markers are cleared, so a later loading start falls through to the
                    // rebuffering or seek branches instead of measuring startup again.
                    session.prepareTimestamp = null
                    session.startUpDate = null
                    session.log("onPlay after StartUp ${startedAt.time}")
                }

                session.endDate != null -> {
                    // If a load, startup or seek is still pending, the stall is dropped instead of
                    // being recorded as rebuffering.
                    if (session.dataSourceRequestedAt != null || session.startUpDate != null || session.firstFrameDate != null) {
                        session.endDate = null
                    } else {
                        session.endDate?.let {
                            val e = Rebuffering(
                                    it,
                                    startedAt,
                                    startedAt.time - it.time,
                                    totalBufferedDuration,
                                    session.hasError)
                            session.loadEvents.add(e)
                            session.endDate = null
                        }
                    }
                    session.log("onPlay after Rebuffering ${startedAt.time}")
                }

                session.firstFrameDate != null -> {
                    // A SeekLatency entry is recorded only when endTimestamp is also set.
                    // Otherwise firstFrameDate stays pending for the next loading start, although
                    // the log line is still written.
                    session.endTimestamp?.also {
                        val e = SeekLatency(
                                session.firstFrameDate!!,
                                startedAt,
                                startedAt.time - session.firstFrameDate!!.time,
                                totalBufferedDuration,
                                it,
                                session.hasError)
                        session.playbackEvents.add(e)

                        session.firstFrameDate = null
                        session.endTimestamp = null
                    }
                    session.log("onPlay after Seeking ${startedAt.time}")
                }
            }
        }
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean) {
        isPlaying = playWhenReady
        // On a pause, all pending intervals are abandoned, so time spent paused never appears in
        // startup, rebuffering or seek durations.
        if (!playWhenReady) {
            session.log("onPause")
            session.startUpDate = null
            session.endDate = null
            session.firstFrameDate = null
            session.endTimestamp = null
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // 3: player ready
        if (state == 3) {
            val t = System.currentTimeMillis()
            // Reaching ready closes the load interval that began at dataSourceRequestedAt. The
            // ready time is also stored as prepareTimestamp for the startup calculation in
            // onIsLoadingChanged.
            session.dataSourceRequestedAt?.also { startTime ->
                session.prepareTimestamp = t
                session.loadTime = MediaLoadTime(Date(startTime), Date(t), t - startTime)
                session.dataSourceRequestedAt = null
                session.log("OnLoadEnded $t")
            }
        } else if (isPlaying && state == 2) { // 2: player buffering
            val now = Date(System.currentTimeMillis())
            // Buffering starts a rebuffering interval only when no load, startup or seek is
            // pending. Otherwise endDate is set to null, which also discards any earlier stall
            // start.
            val newSetDataSourceDate = if (session.dataSourceRequestedAt != null || session.startUpDate != null || session.firstFrameDate != null)
                null
            else
                now
            session.endDate = newSetDataSourceDate
            if (newSetDataSourceDate != null) {
                session.log("onRebuffering")
            }
        }
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val url = dataSpec.uri.toString()
        // The URI is recorded only for the HLS callback mode.
        if (session.logCallback == LogCallback.HLS) {
            session.dataSourceUri = url
        }
        // The flag follows the latest transfer, so a network transfer resets it to false after a
        // non-network one.
        session.hasError = !isNetwork
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // An error clears the same markers as a pause, so no interval spans the failure.
        session.log("onError")
        session.startUpDate = null
        session.endDate = null
        session.firstFrameDate = null
        session.endTimestamp = null
    }

    suspend fun onCheckCacheStatus(cache: Cache?, videoCacheKey: String?) {
        // When either argument is missing, the method returns early and cachedRanges keeps its
        // previous value.
        if (cache == null || videoCacheKey == null) {
            return
        }
        // The cached ranges are looked up on a background dispatcher
        val fileCachedDataRanges = withContext(Dispatchers.Default) {
            // The spans are read for the given key, with this logger passed along, and the result
            // then replaces the session's cachedRanges.
            cache.getCachedSpans(videoCacheKey, this@ExoPlayer2PlaybackLogger)
        }
        session.cachedRanges = fileCachedDataRanges
    }
}
