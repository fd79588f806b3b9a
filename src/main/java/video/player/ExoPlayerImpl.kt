/*
 * Wraps one ExoPlayer behind the VideoPlayer interface and adds a disk cache, transfer listeners
 * and optional playback logging. The constructor builds the cache, the media source factory and a
 * PlayerEventHandler that receives most listener setters, then creates the player through
 * initPlayer, which reset also uses. Callers first store a source with open, which also attaches
 * event handlers to the current player. Then prepare builds the media source in a coroutine and
 * posts it to the player, and start, pause and seekTo drive playback. release clears listeners,
 * cancels both jobs and releases the player, and after that reset returns without rebuilding
 * anything.
 */
package video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.webkit.MimeTypeMap
import app.cache.SimpleCacheProvider
import app.http.HttpServiceProvider
import app.metrics.MediaInfo
import app.log.PlayerLog
import app.player.PlayerEventListener
import app.player.PlayerWrapper
import app.player.expiration.CacheTransferListener
import app.playback.PlaybackLogSession
import app.playback.ExoPlayer2PlaybackLogger as PlaybackLogger
import app.playback.LogCallback as StreamType
import app.service.ServiceLocator
import app.video.cache.VideoCacheExpirationUseCase
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.cache.Cache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.source.MediaSourceCreator
import mt.w0_2
import player.buffer.BandwidthMeter
import player.buffer.BufferDurationConfig
import playback.support.CompositeTransferListener
import playback.support.PlayerEventHandler
import playback.support.TransferredBytesLogger
import services.RemoteGateway
import video.player2.VideoDataSource
import video.player2.VideoPlayer
import java.io.File
import java.util.Date

/**
 * Holds one ExoPlayer at a time in exoPlayer, which reset replaces; surface and volume are kept
 * outside it so they can be applied again to a rebuilt player. cryptoEnabled only decides whether
 * prepare adds a TransferredBytesLogger for sources that d1_2.H accepts.
 */
class ExoPlayerImpl(
    private val context     : Context,
    userAgent               : String,
    bandwidthMeter          : BandwidthMeter,
    eventHandlerLooper      : Looper,
    private val loadControlBufferDuration: BufferDurationConfig,
    private val analyticsData: PlaybackLogSession?,
    @JvmField val cryptoEnabled: Boolean,
) : VideoPlayer {

    /**
     * Kept so a later prepare can cancel a media-source build still running; setDataSourceJob does
     * the same for the logging work launched by open.
     */
    private var prepareJob: Job? = null
    private var setDataSourceJob: Job? = null
    /**
     * prepare, open and cleanVideoCache launch their background work here; release cancels the two
     * jobs but leaves the scope itself alone.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(w0_2.b)

    private var exoPlayer: ExoPlayer?                   = null
    private var cache: Cache?
    @JvmField val videoCache: RemoteGateway
    private val dataSourceFactory                  : MediaSourceCreator
    @JvmField val playbackController                 : PlayerEventHandler

    @JvmField var playbackListener                   : PlayerWrapper?                         = null
    @JvmField var infoListener                       : VideoPlayer.OnInfoListener?              = null
    @JvmField var tracksChangedListener              : VideoPlayer.OnTracksChangedListener?   = null
    /**
     * Stored apart from the player so that start and open can attach it again after reset has
     * built a new ExoPlayer.
     */
    private var surface                            : Surface?                    = null
    private var volume                             = 1.0f
    @JvmField var videoWidth                         = 0
    @JvmField var videoHeight                        = 0
    /**
     * Only release sets this; reset checks it first, so a released instance is never rebuilt.
     */
    private var released                           = false
    @JvmField var currentDataSource                  : VideoDataSource?                 = null
    @JvmField var decryptorProvider                  : VideoStreamingDecryptorProvider? = null

    private var analytics                          : PlaybackLogger?             = null
    @JvmField var cryptoSource                       : TransferredBytesLogger?    = null

    /**
     * Order matters: cache must be assigned before MediaSourceCreator receives it, and initPlayer
     * runs last so that a player exists once the constructor returns.
     */
    init {
        val cacheDir: File = bandwidthMeter.cacheDir

        cache       = SimpleCacheProvider.INSTANCE.getSimpleCache(context, cacheDir)
        videoCache  = ServiceLocator.get(context, RemoteGateway.factory)
        videoCache.computeFileSize(cacheDir, System::currentTimeMillis)
        // Progress updates default to every 1000 ms with 500 ms tolerance, the same half-interval
        // ratio that setSegments applies.
        playbackController = PlayerEventHandler(eventHandlerLooper).apply {
            interval     = 1000L
            tolerance    = 500L
            player       = this@ExoPlayerImpl
        }
        dataSourceFactory = MediaSourceCreator(
            context,
            ServiceLocator.get(context, HttpServiceProvider.FACTORY).createClient(),
            userAgent,
            cache,
            VideoCacheExpirationUseCase(context, videoCache, bandwidthMeter),
            PlayerLog.instanceName(this),
        )

        initPlayer(context)
    }

    override fun seekTo(position: Int) {
        PlayerLog.d(this, TAG, "seekTo(): $position")

        exoPlayer?.let { player ->
            var newPosition = player.duration
            // Worked example with duration 60000: a request of 90000 stays at 60000, a request of
            // -5 becomes 0, and a request of 3000 is used as given.
            val requested = position.toLong()
            // Positions beyond the duration are clamped to the duration
            if (requested <= newPosition) {
                newPosition = if (position < 0) 0L else requested
            }

            exoPlayer?.seekTo(newPosition)

            playbackListener?.released = true
            // Only when logging is enabled and the logger reports playing: the start-up and
            // prepare timestamps are cleared, and the seek time and target position are recorded
            // before "onSeek" is logged.
            if (analyticsData != null) {
                val logger = analytics
                if (logger != null && logger.isPlaying) {
                    val date = Date(System.currentTimeMillis())
                    val session = logger.session
                    session.startUpDate = null
                    session.prepareTimestamp = null
                    session.endTimestamp = null
                    session.firstFrameDate = date
                    session.endTimestamp = newPosition
                    session.log("onSeek")
                }
            }
        }
    }

    override fun setOnVideoSizeChangedListener(listener: VideoPlayer.OnVideoSizeChangedListener?) {
        playbackController.videoSizeListener = listener
    }

    override fun start() {
        if (analyticsData != null) {
            analytics?.let { logger ->
                val currentTimeMillis = System.currentTimeMillis()
                // The logger receives the current time together with the player's duration, which
                // is null when no player exists.
                val duration = getDuration()
                logger.session.onStartUp(currentTimeMillis, duration)
            }
        }

        val currentPosition = exoPlayer?.currentPosition
        // Buffered position of the current ad or content period
        val bufferedPosition: Long? = exoPlayer?.bufferedPosition
        PlayerLog.d(this, TAG, PlayerLog.trimMargin(
            """
                    |start()
                    |currentPosition: $currentPosition
                    |bufferedPosition: $bufferedPosition
                """
        ))
        // Applies the stored surface again, in case reset has rebuilt the player since setSurface
        // was last called.
        surface?.let { setSurface(it) }
        exoPlayer?.playWhenReady = true
        // Restarts the periodic progress updates that PlayerEventHandler runs for the listeners
        // set through setSegments and the other setters.
        playbackController.scheduleNextUpdate()
    }

    override fun stop() {
        PlayerLog.d(this, TAG, "stop()")
        exoPlayer?.stop()
    }

    override fun setOnPreparedListener(listener: VideoPlayer.OnPreparedListener?) {
        playbackController.updateListener = listener
    }

    override fun getVideoWidth(): Int = videoWidth

    override fun pause() {
        PlayerLog.d(this, TAG, "pause()")
        exoPlayer?.playWhenReady = false
    }

    override fun getPlaybackLogSession(): PlaybackLogSession? = analyticsData

    override fun isReleased(): Boolean = released

    /**
     * This reports playWhenReady, so it stays true while the player is buffering and turns false
     * only after pause, or when start has not been called.
     */
    override fun isPlaying(): Boolean = exoPlayer?.playWhenReady ?: false

    override fun setOnCompletionListener(listener: VideoPlayer.OnCompletionListener?) {
        playbackController.startListener = listener
    }

    override fun prepare() {
        PlayerLog.d(this, TAG, "prepare()")
        // If open has not stored a data source, prepare does nothing; a second call cancels the
        // build still running from the first.
        val dataSource = currentDataSource ?: return
        prepareJob?.cancel(null)
        prepareJob = scope.launch {
            val uri = dataSource.uri
            val transferListeners = CompositeTransferListener()
            val isProgressive = d1_2.H(uri)
            val listeners = transferListeners.listeners
            // The playback logger is added as a transfer listener only when d1_2.H or d1_2.B
            // accepts the uri and a log session exists.
            if ((isProgressive || d1_2.B(uri)) && analyticsData != null) {
                analytics?.let { listeners.add(it) }
            }

            // The cache listener, which needs an info listener, and the crypto byte logger are
            // added only for URIs that d1_2.H accepts.
            if (d1_2.H(uri)) {
                infoListener?.let {
                    listeners.add(CacheTransferListener(this@ExoPlayerImpl, it))
                }

                if (cryptoEnabled) {
                    val source = TransferredBytesLogger(PlayerLog.instanceName(this@ExoPlayerImpl))
                    listeners.add(source)
                    cryptoSource = source
                }
            }
            // The composite is passed only when at least one listener was added; otherwise the
            // factory gets null.
            val mediaSource = dataSourceFactory.createMediaSource(
                dataSource,
                decryptorProvider,
                transferListeners.takeIf { listeners.isNotEmpty() },
            )
            // initPlayer binds the player to the main looper, so setMediaSource and prepare are
            // posted to a Handler instead of being called from the coroutine itself; a thread
            // without a looper falls back to the main looper.
            val currentLooper = Looper.myLooper() ?: Looper.getMainLooper()
            Handler(currentLooper).post {
                // exoPlayer is read when the posted block runs, so the block acts on whichever
                // player is current at that moment, or does nothing if none exists.
                exoPlayer?.let { player ->
                    // From the data source's start position, else from the default position.
                    val startPosition = currentDataSource?.startPositionMillis
                    // With no start position, passing true makes the player reset to its default
                    // position.
                    if (startPosition != null) player.setMediaSource(mediaSource, startPosition) else player.setMediaSource(mediaSource, true)
                    player.prepare()
                }
            }
        }
    }

    /**
     * The cache key is rewritten as follows: "ab" gives a character sum of 97+98=195 and a
     * hashCode of 3105, so the stored key is "1953105". A null or empty key becomes null.
     */
    override fun open(
        context: Context,
        videoDataSource: VideoDataSource,
        decryptionInfo: VideoStreamingDecryptorProvider?,
    ) {
        // The cache key is replaced by its character sum followed by its hash code
        currentDataSource = VideoDataSource(
            videoDataSource.uri,
            videoDataSource.videoCacheKey
                ?.takeIf { cacheKey -> cacheKey.isNotEmpty() }
                ?.let { cacheKey ->
                    "${cacheKey.fold(0) { hash, char -> hash + char.code }}${cacheKey.hashCode()}"
                },
            videoDataSource.headers,
            videoDataSource.startPositionMillis,
        )
        decryptorProvider = decryptionInfo
        // Handlers are attached only to the player that exists now; after reset, the new player
        // has none until open runs again.
        exoPlayer?.apply {
            playbackListener = PlayerWrapper(this, playbackController)
            val wrapped = PlayerEventListener(
                tracksChangedListener,
                PlaybackStateHandler(this@ExoPlayerImpl),
                ErrorHandler(this@ExoPlayerImpl),
                VideoSizeHandler(this@ExoPlayerImpl),
            )
            addListener(wrapped)
            surface?.let {
                setVideoSurface(it)
            }
            setVolume(volume)
        }

        // The logging runs on scope, and any earlier open's logging job is cancelled first, so
        // only the latest source is logged.
        if (analyticsData != null) {
            setDataSourceJob?.cancel(null)
            setDataSourceJob = scope.launch {
                val logger = analytics
                if (logger != null) {
                    val uri = videoDataSource.uri
                    val currentCache = cache
                    val cacheKey = currentDataSource?.videoCacheKey
                    val uriString = uri.toString()
                    val currentTimeMillis = System.currentTimeMillis()
                    val session = logger.session
                    // The URI and request time are recorded only on the first open of a session;
                    // later opens add only the log line.
                    if (session.dataSourceUri == null && session.dataSourceRequestedAt == null) {
                        session.dataSourceUri = uriString
                        session.dataSourceRequestedAt = currentTimeMillis
                    }
                    session.log("onSetDataSource $uriString $currentTimeMillis")
                    // d1_2.B is checked first, so a uri that both functions accept is tagged HLS.
                    val streamType = when {
                        d1_2.B(uri) -> StreamType.HLS
                        d1_2.H(uri) -> StreamType.PD
                        else -> null
                    }
                    if (streamType != null) {
                        session.logCallback = streamType
                        session.mediaInfo = MediaInfo.copy(session.mediaInfo, null, null, null, null, streamType.name, 0xF)
                    }
                    // A path ending in "clip.mp4" yields "mp4", which MimeTypeMap knows, so that
                    // becomes the container type. If the path has no dot, substringAfterLast
                    // returns the whole path, and the last slash segment is tried next.
                    val path = uri.toString()
                    val afterLastDot = path.substringAfterLast(".")
                    val afterLastSlash = path.substringAfterLast("/")
                    val mimeTypeMap = MimeTypeMap.getSingleton()
                    val containerType = when {
                        mimeTypeMap.hasExtension(afterLastDot) -> afterLastDot
                        mimeTypeMap.hasExtension(afterLastSlash) -> afterLastSlash
                        else -> null
                    }
                    session.mediaInfo = MediaInfo.copy(session.mediaInfo, containerType, null, null, null, null, 0x1E)
                    session.log("onSetContainerType")
                    // Uses the cache and the rewritten key as captured at the start of the job.
                    logger.onCheckCacheStatus(currentCache, cacheKey)
                }
            }
        }

        PlayerLog.d(this, TAG, "setDataSource: $videoDataSource")
    }

    override fun setOnErrorListener(errorInfoListener: VideoPlayer.OnErrorListener?) {
        playbackController.errorListener = errorInfoListener
    }

    /**
     * Truncates the Long position to Int and returns 0 when no player exists.
     */
    override fun getCurrentPosition(): Int = exoPlayer?.currentPosition?.toInt() ?: 0

    override fun getDurationAsInt(): Int = exoPlayer?.duration?.toInt() ?: 0

    /**
     * Stored so that open can apply it to a player rebuilt by reset.
     */
    override fun setVolume(volume: Float) {
        this.volume = volume
        exoPlayer?.volume = volume
    }

    override fun reset() {
        PlayerLog.d(this, TAG, "reset(): isReleased=$released")
        if (released) return

        analyticsData?.resetPlaybackQualityStatistics()
        // The event handlers attached in open belong to the player released here; initPlayer adds
        // only the analytics logger to the new one.
        exoPlayer?.release()
        initPlayer(context)
    }

    override fun setOnInfoListener(listener: VideoPlayer.OnInfoListener?) {
        infoListener = listener
    }

    override fun getVideoHeight(): Int = videoHeight

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        exoPlayer?.setVideoSurface(surface)
    }

    override fun getDuration(): Long? = exoPlayer?.duration

    override fun setOnSeekCompleteListener(listener: VideoPlayer.OnSeekCompleteListener?) {
        playbackController.seekCompleteListener = listener
    }

    override fun release() {
        PlayerLog.d(this, TAG, "release()")

        // The flag goes first, so a reset that comes later returns at once instead of building a
        // new player.
        released        = true
        videoHeight     = 0
        videoWidth      = 0
        volume          = 1.0f
        surface         = null
        playbackListener    = null
        tracksChangedListener = null
        infoListener        = null
        currentDataSource   = null
        decryptorProvider   = null

        // Clearing player drops the handler's link back to this instance, along with every
        // listener set through the setters.
        playbackController.apply {
            startListener   = null
            seekCompleteListener = null
            errorListener   = null
            updateListener  = null
            videoSizeListener = null
            progressListener = null
            player          = null
        }

        cache = null
        exoPlayer?.release()

        // Both jobs are cancelled so that a media-source build or a data-source log still in
        // progress stops against the cleared fields.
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
        bufferingListener: VideoPlayer.OnVideoFinishListener?,
    ) {
        // Synchronized on playbackController so the four values change together; for example, an
        // updateInterval of 2000 gives a tolerance of 1000.
        synchronized(playbackController) {
            playbackController.apply {
                interval      = updateInterval
                tolerance     = updateInterval / 2
                sampleTimes   = segments
                progressListener = bufferingListener
            }.scheduleNextUpdate()
        }
    }

    override fun setOnTracksChangedListener(listener: VideoPlayer.OnTracksChangedListener?) {
        tracksChangedListener = listener
    }

    /**
     * Runs videoCache.loadRecord for the key on scope, so the call returns before that work is
     * done.
     */
    fun cleanVideoCache(cacheKey: String) {
        scope.launch {
            videoCache.loadRecord(cacheKey)
        }
    }

    /**
     * Builds a new ExoPlayer for the constructor and for reset. The four durations go to
     * DefaultLoadControl in its order: minimum buffer, maximum buffer, buffer for playback, and
     * buffer for playback after a rebuffer. The player is bound to the main looper.
     */
    fun initPlayer(context: Context) {
        val bufferDuration = loadControlBufferDuration
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                bufferDuration.minBufferMillis,
                bufferDuration.maxBufferMillis,
                bufferDuration.bufferMillisForPlayback,
                bufferDuration.bufferMillisForRebufferPlayback,
            )
            .build()
        val builder = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setLooper(Looper.getMainLooper())

        val player = builder.build()
        // A new PlaybackLogger is created for each player, so after reset the analytics field
        // points at the logger of the new player.
        analyticsData?.let { session ->
            val listener = PlaybackLogger(session)
            player.addAnalyticsListener(listener)
            analytics = listener
        }
        exoPlayer = player
    }

    private companion object {
        private const val TAG = "MMExoPlayer2Impl"
    }
}
