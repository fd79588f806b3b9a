package video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.webkit.MimeTypeMap
import androidx.datastore.preferences.protobuf.a1_2
import androidx.fragment.app.b_2
import app.cache.SimpleCacheProvider
import app.http.HttpServiceProvider
import app.log.PlayerLog
import app.player.PlayerEventListener
import app.player.PlayerWrapper
import app.player.expiration.CacheTransferListener
import app.playback.PlaybackLogSession
import app.playback.PlaybackLogger
import app.playback.StreamType
import app.service.ServiceLocator
import app.video.cache.VideoCacheExpirationUseCase
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider
import com.linecorp.line.player.ui.view.LineVideoView
import d8.f0_2
import d8.i_2
import d8.o_2
import d8.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.player.StatefulMediaPlayer
import media.source.MediaSourceCreator
import mt.w0_2
import player.buffer.BandwidthMeter
import player.buffer.BufferDurationConfig
import playback.support.CompositeTransferListener
import playback.support.PlayerEventHandler
import playback.support.TransferredBytesLogger
import q9.n_2
import r9.a_2
import s9.c0_2
import s9.m_2
import services.RemoteGateway
import video.player2.VideoDataSource
import video.player2.VideoPlayer
import java.io.File
import java.util.Date

/**
 * Implements VideoPlayer over one f0_2 held in exoPlayer. reset() swaps it for a new one through
 * initPlayer, but once release() has run, reset() returns early and no new instance is made.
 */
class ExoPlayerImpl(
    private val context     : Context,
    userAgent               : String,
    bandwidthMeter          : BandwidthMeter,
    eventHandlerLooper      : Looper,
    private val loadControlBufferDuration: BufferDurationConfig,
    private val analyticsData: PlaybackLogSession?,
    private val cryptoEnabled: Boolean,
) : VideoPlayer {

    private var prepareJob: Job? = null
    private var setDataSourceJob: Job? = null
    private val scope: CoroutineScope = CoroutineScope(w0_2.b)

    private var exoPlayer: f0_2?                   = null
    private var cache: a_2?
    private val videoCache: RemoteGateway
    private val dataSourceFactory                  : MediaSourceCreator
    private val playbackController                 : PlayerEventHandler

    private var playbackListener                   : PlayerWrapper?                         = null
    private var videoSizeListener                  : VideoPlayer.OnInfoListener?              = null
    private var streamingListener                  : VideoPlayer.OnTracksChangedListener?   = null
    private var surface                            : Surface?                    = null
    private var volume                             = 1.0f
    private var videoWidth                         = 0
    private var videoHeight                        = 0
    private var released                           = false
    private var currentDataSource                  : VideoDataSource?                 = null
    private var decryptorProvider                  : VideoStreamingDecryptorProvider? = null

    private var analytics                          : PlaybackLogger?             = null
    private var cryptoSource                       : TransferredBytesLogger?    = null

    /**
     * This block must stay below the field declarations. Kotlin runs property initializers and
     * init blocks in source order, so an "= null" initializer placed later would wipe the
     * exoPlayer and analytics values that initPlayer sets.
     */
    init {
        val cacheDir: File = bandwidthMeter.cacheDir

        cache       = SimpleCacheProvider.getSimpleCache(context, cacheDir)
        videoCache  = ServiceLocator.get(context, RemoteGateway)
        videoCache.computeFileSize(cacheDir, System::currentTimeMillis)
        playbackController = PlayerEventHandler(eventHandlerLooper).apply {
            // The tolerance is half the interval, the same ratio setSegments uses.
            interval     = 1000L
            tolerance    = 500L
            player       = this@ExoPlayerImpl
        }
        dataSourceFactory = MediaSourceCreator(
            context,
            ServiceLocator.get(context, HttpServiceProvider).createClient(),
            userAgent,
            cache,
            VideoCacheExpirationUseCase(context, videoCache, bandwidthMeter),
            PlayerLog.instanceName(this),
        )

        // Runs last because it reads loadControlBufferDuration and analyticsData and assigns
        // exoPlayer and analytics.
        initPlayer(context)
    }

    override fun seekTo(position: Int) {
        PlayerLog.d(this, TAG, "seekTo(): $position")

        // Requests up to player.a() are kept as given, and negative ones become 0. Larger requests
        // fall back to player.a(). For example, with a() = 10000, a request of 4000 gives 4000, -5
        // gives 0 and 12000 gives 10000.
        exoPlayer?.let { player ->
            var newPosition = player.a()
            val requested = position.toLong()
            // Positions beyond the duration are clamped to the duration
            if (requested <= newPosition) {
                newPosition = if (position < 0) 0L else requested
            }

            exoPlayer?.l(newPosition)

            playbackListener?.released = true
            if (analyticsData != null) {
                val logger = analytics
                // The seek is logged only while the logger reports isPlaying. The timestamp is
                // taken here, not when the seek completes.
                if (logger != null && logger.isPlaying) {
                    val date = Date(System.currentTimeMillis())
                    val session = logger.session
                    session.startTime = null
                    session.firstFrameTime = null
                    session.seekPosition = null
                    session.seekDate = date
                    session.seekPosition = newPosition
                    session.log("onSeek")
                }
            }
        }
    }

    override fun addErrorListener(onErrorListener: LineVideoView.PlayerListener?) {
        playbackController.videoSizeListener = onErrorListener
    }

    override fun start() {
        if (analyticsData != null) {
            analytics?.let { logger ->
                val currentTimeMillis = System.currentTimeMillis()
                val duration = getDuration()
                logger.session.onStart(currentTimeMillis, duration)
            }
        }

        val currentPosition = exoPlayer?.e()
        // Buffered position of the current ad or content period
        val bufferedPosition: Long? = exoPlayer?.let { player ->
            player.Q()
            if (player.f()) {
                val info = player.Z
                if (info.k == info.b) c0_2.G(player.Z.p) else player.a()
            } else {
                player.Q()
                if (player.Z.a.q()) {
                    player.b0
                } else {
                    val info = player.Z
                    if (info.k.d != info.b.d) {
                        c0_2.G(info.a.n(player.u(), player.a, 0L).k0)
                    } else {
                        var positionUs = info.p
                        if (player.Z.k.a()) {
                            val loadingInfo = player.Z
                            val loadingPeriod = loadingInfo.a.h(loadingInfo.k.a, player.n)
                            val adGroupTimeUs = loadingPeriod.d(player.Z.k.b)
                            positionUs = if (adGroupTimeUs == Long.MIN_VALUE) loadingPeriod.a0 else adGroupTimeUs
                        }
                        val currentInfo = player.Z
                        val period = player.n
                        currentInfo.a.h(currentInfo.k.a, period)
                        c0_2.G(positionUs + period.b0)
                    }
                }
            }
        }
        PlayerLog.d(this, TAG, PlayerLog.trimMargin(
            """
                    |start()
                    |currentPosition: $currentPosition
                    |bufferedPosition: $bufferedPosition
                """
        ))
        // Re-applies the stored surface. It survives reset(), so the player created there gets it
        // back on start.
        surface?.let { setSurface(it) }
        exoPlayer?.m(true)
        playbackController.scheduleNextUpdate()
    }

    override fun stop() {
        PlayerLog.d(this, TAG, "stop()")
        exoPlayer?.let { player ->
            player.Q()
            player.Q()
            val playWhenReady = player.h()
            player.y.e(1, playWhenReady)
            player.M(null)
        }
    }

    override fun setBufferingListener(bufferingListener: StatefulMediaPlayer.CompletionListener?) {
        playbackController.updateListener = bufferingListener
    }

    override fun getVideoHeight(): Int = videoWidth

    override fun pause() {
        PlayerLog.d(this, TAG, "pause()")
        exoPlayer?.m(false)
    }

    override fun getSubtitleTrack(): PlaybackLogSession? = analyticsData

    override val isReleased: Boolean
        get() = released

    override fun isPlaying(): Boolean = exoPlayer?.h() ?: false

    override fun setTrackListener(playListener: StatefulMediaPlayer.PrepareEndListener?) {
        playbackController.startListener = playListener
    }

    /**
     * Without a data source from open(), this does nothing.
     */
    override fun prepare() {
        PlayerLog.d(this, TAG, "prepare()")
        val dataSource = currentDataSource ?: return
        // Cancels an earlier prepare that is still running, so the newest data source is the one
        // normally posted.
        prepareJob?.cancel(null)
        prepareJob = scope.launch {
            val uri = dataSource.uri
            val transferListeners = CompositeTransferListener()
            val isProgressive = d1_2.H(uri)
            val listeners = transferListeners.listeners
            // The analytics listener is attached for either URI kind, but the cache and byte-count
            // listeners only for the d1_2.H kind.
            if ((isProgressive || d1_2.B(uri)) && analyticsData != null) {
                analytics?.let { listeners.add(it) }
            }

            if (d1_2.H(uri)) {
                videoSizeListener?.let {
                    listeners.add(CacheTransferListener(this@ExoPlayerImpl, it))
                }

                if (cryptoEnabled) {
                    val source = TransferredBytesLogger(PlayerLog.instanceName(this@ExoPlayerImpl))
                    listeners.add(source)
                    cryptoSource = source
                }
            }
            val mediaSource = dataSourceFactory.createMediaSource(
                dataSource,
                decryptorProvider,
                transferListeners.takeIf { listeners.isNotEmpty() },
            )
            // If the coroutine thread has no Looper, the result is posted to the main Looper.
            val currentLooper = Looper.myLooper() ?: Looper.getMainLooper()
            Handler(currentLooper).post(b_2(this@ExoPlayerImpl, 18, mediaSource))
        }
    }

    override fun open(
        context: Context,
        videoDataSource: VideoDataSource,
        decryptionInfo: VideoStreamingDecryptorProvider?,
    ) {
        // The cache key is replaced by its character sum followed by its hash code
        currentDataSource = videoDataSource.copy(
            videoCacheKey = videoDataSource.videoCacheKey
                ?.takeIf { cacheKey -> cacheKey.isNotEmpty() }
                ?.let { cacheKey ->
                    "${cacheKey.fold(0) { hash, char -> hash + char.code }}${cacheKey.hashCode()}"
                },
        )
        decryptorProvider = decryptionInfo
        // Does nothing while exoPlayer is null. The stored surface and volume are applied here so
        // a fresh player picks them up.
        exoPlayer?.apply {
            playbackListener = PlayerWrapper(this, playbackController)
            val wrapped = PlayerEventListener(
                streamingListener,
                PlaybackStateHandler(this@ExoPlayerImpl),
                ErrorHandler(this@ExoPlayerImpl),
                VideoSizeHandler(this@ExoPlayerImpl),
            )
            val listenerSet: m_2 = l
            if (!listenerSet.g) {
                listenerSet.d.add(m_2.c_2(wrapped))
            }
            surface?.let {
                Q()
                K(it)
                F(-1, -1)
            }
            L(volume)
        }

        if (analyticsData != null) {
            setDataSourceJob?.cancel(null)
            // Replaces any earlier logging job for a previous data source.
            setDataSourceJob = scope.launch {
                val logger = analytics
                if (logger != null) {
                    val uri = videoDataSource.uri
                    val currentCache = cache
                    // Reads the rewritten key from currentDataSource, not the key passed in.
                    val cacheKey = currentDataSource?.videoCacheKey
                    val uriString = uri.toString()
                    val currentTimeMillis = System.currentTimeMillis()
                    val session = logger.session
                    // Only the first data source of a session is recorded, while every call still
                    // writes the log line.
                    if (session.dataSourceUri == null && session.dataSourceSetTime == null) {
                        session.dataSourceUri = uriString
                        session.dataSourceSetTime = currentTimeMillis
                    }
                    session.log("onSetDataSource $uriString $currentTimeMillis")
                    // The d1_2.B check comes first, so a URI matching both checks is logged as
                    // HLS.
                    val streamType = when {
                        d1_2.B(uri) -> StreamType.HLS
                        d1_2.H(uri) -> StreamType.PD
                        else -> null
                    }
                    if (streamType != null) {
                        session.streamType = streamType
                        session.mediaInfo = session.mediaInfo.copy(streamType = streamType.name)
                    }
                    val path = uri.toString()
                    // If the string has no "." or "/", substringAfterLast returns the whole
                    // string.
                    val afterLastDot = path.substringAfterLast(".")
                    val afterLastSlash = path.substringAfterLast("/")
                    val mimeTypeMap = MimeTypeMap.getSingleton()
                    // The text after the last dot wins over the last path segment. For example,
                    // ".../clip.mp4" gives "mp4". If neither is a known extension, containerType
                    // is stored as null.
                    val containerType = when {
                        mimeTypeMap.hasExtension(afterLastDot) -> afterLastDot
                        mimeTypeMap.hasExtension(afterLastSlash) -> afterLastSlash
                        else -> null
                    }
                    session.mediaInfo = session.mediaInfo.copy(containerType = containerType)
                    session.log("onSetContainerType")
                    logger.logCacheStatus(currentCache, cacheKey)
                }
            }
        }

        PlayerLog.d(this, TAG, "setDataSource: $videoDataSource")
    }

    override fun setInfoListener(errorInfoListener: StatefulMediaPlayer.ErrorListener?) {
        playbackController.errorListener = errorInfoListener
    }

    override fun getVideoWidth(): Int = exoPlayer?.e()?.toInt() ?: 0

    override fun getBufferPercentage(): Int = exoPlayer?.a()?.toInt() ?: 0

    override fun setVolume(volume: Float) {
        // Kept so that open() can apply it to a player created later by reset().
        this.volume = volume
        exoPlayer?.L(volume)
    }

    override fun reset() {
        PlayerLog.d(this, TAG, "reset(): isReleased=$released")
        // A no-op after release(), so a released instance never gets a new player.
        if (released) return

        analyticsData?.reset()
        exoPlayer?.G()
        // Listeners, surface, volume and the data source fields are kept. analytics is replaced
        // with a logger built by initPlayer.
        initPlayer(context)
    }

    override fun addCompletionListener(completionListener: LineVideoView.PlayerListener?) {
        videoSizeListener = completionListener
    }

    override fun getCurrentPosition(): Int = videoHeight

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        exoPlayer?.let { player ->
            player.Q()
            player.H()
            player.K(surface)
            player.F(-1, -1)
        }
    }

    override fun getDuration(): Long? = exoPlayer?.g()

    override fun addPreparedListener(preparedListener: LineVideoView.PlayerListener?) {
        playbackController.stopListener = preparedListener
    }

    override fun release() {
        PlayerLog.d(this, TAG, "release()")

        // Restores the constructor defaults and drops every listener. reset() relies on this flag
        // to refuse reuse.
        released        = true
        videoHeight     = 0
        videoWidth      = 0
        volume          = 1.0f
        surface         = null
        playbackListener    = null
        streamingListener   = null
        videoSizeListener   = null
        currentDataSource   = null
        decryptorProvider   = null

        playbackController.apply {
            startListener   = null
            stopListener    = null
            errorListener   = null
            updateListener  = null
            videoSizeListener = null
            progressListener = null
            player          = null
        }

        cache = null
        exoPlayer?.G()

        // Cancelling the jobs stops pending prepare and logging work from touching the cleared
        // fields.
        prepareJob?.cancel(null)
        prepareJob = null

        setDataSourceJob?.cancel(null)
        setDataSourceJob = null

        analytics = null
        cryptoSource = null
    }

    override fun setSegments(
        segments: LongArray?,
        updateInterval: Long,
        bufferingListener: VideoPlayer.OnBufferingListener?,
    ) {
        // Holds the controller's monitor so the four fields change together before the next update
        // is scheduled.
        synchronized(playbackController) {
            playbackController.apply {
                interval      = updateInterval
                // For example, an interval of 1000 gives a tolerance of 500.
                tolerance     = updateInterval / 2
                sampleTimes   = segments
                progressListener = bufferingListener
            }.scheduleNextUpdate()
        }
    }

    override fun setSeekListener(errorListener: StatefulMediaPlayer.TrackInfoListener?) {
        streamingListener = errorListener
    }

    override fun cleanVideoCache(cacheKey: String) {
        // Fire-and-forget: returns before the record is loaded.
        scope.launch {
            videoCache.loadRecord(cacheKey)
        }
    }

    fun initPlayer(context: Context) {
        val builder = u_2(context)
        val loadControlBuilder = i_2.a_2()
        // These four defaults are always overwritten from loadControlBufferDuration below, before
        // i_2 is constructed.
        loadControlBuilder.b = 50000
        loadControlBuilder.c = 50000
        loadControlBuilder.d = 2500
        loadControlBuilder.e = 5000

        val bufferDuration = loadControlBufferDuration
        val minBufferMs = bufferDuration.minBufferMs
        a1_2.g(!loadControlBuilder.f)
        val bufferForPlaybackMs = bufferDuration.bufferForPlaybackMs
        // The checks follow the names passed in. Both playback values are compared against 0,
        // minBufferMs against each playback value, and maxBufferMs against minBufferMs. All of
        // them run before any configured value is written into the builder.
        i_2.j(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0")
        val bufferForPlaybackAfterRebufferMs = bufferDuration.bufferForPlaybackAfterRebufferMs
        i_2.j(bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0")
        i_2.j(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs")
        i_2.j(minBufferMs, bufferForPlaybackAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        val maxBufferMs = bufferDuration.maxBufferMs
        i_2.j(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs")
        loadControlBuilder.b = minBufferMs
        loadControlBuilder.c = maxBufferMs
        loadControlBuilder.d = bufferForPlaybackMs
        loadControlBuilder.e = bufferForPlaybackAfterRebufferMs
        a1_2.g(!loadControlBuilder.f)
        // Set only after all four fields are written, and the writes above are each preceded by
        // a1_2.g(!loadControlBuilder.f).
        loadControlBuilder.f = true
        if (loadControlBuilder.a == null) {
            loadControlBuilder.a = n_2()
        }
        val loadControl = i_2(
            loadControlBuilder.a,
            loadControlBuilder.b,
            loadControlBuilder.c,
            loadControlBuilder.d,
            loadControlBuilder.e,
        )

        a1_2.g(!builder.r)
        builder.f = o_2(0, loadControl)
        val mainLooper = Looper.getMainLooper()
        a1_2.g(!builder.r)
        // Fixes the main Looper for the player, whatever thread calls initPlayer.
        builder.i = mainLooper
        a1_2.g(!builder.r)
        builder.r = true

        val player = f0_2(builder)
        // A PlaybackLogger exists only when analyticsData was given. Without it, analytics stays
        // null and every logging branch is skipped.
        analyticsData?.let { session ->
            val listener = PlaybackLogger(session)
            player.r.V(listener)
            analytics = listener
        }
        exoPlayer = player
    }

    private companion object {
        private const val TAG = "MMExoPlayer2Impl"
    }
}
