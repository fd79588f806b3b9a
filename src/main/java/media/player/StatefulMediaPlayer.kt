/*
 * Wraps a streaming video player behind a state machine whose transitions run on its own
 * "StateHandlingThread". Commands such as play, pause, stop and data or surface changes mostly set
 * flags and post a target state to stateHandler, and init registers which states each target may
 * follow. StateChangeListener hops each transition to the main looper, and on S_PREPARE_START it
 * launches an IO coroutine that opens the source. Player callbacks come back through the inner
 * listener classes, which update flags and post further states, while notices to callers travel as
 * messages on eventHandler, on the looper given to the constructor. Surfaces that are replaced or
 * dropped wait in surfaceQueue until releaseSurfaces frees them.
 */
package media.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import app.logging.Logger
import app.metrics.PlaybackListener
import videoplayer.VideoPlayer
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider
import com.linecorp.line.player.ui.view.LineVideoView
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import video.player2.StreamingVideoPlayer as DefaultStreamingVideoPlayer
import video.player2.VideoPlayer as StreamingVideoPlayer
import video.player2.MimeType as TrackInfo
import video.player2.VideoDataSource
import media.player.PlayerEvents.SurfaceState as PlayerState

class StatefulMediaPlayer(
    context: Context,
    looper: Looper,
    player: DefaultStreamingVideoPlayer,
    val looping: Boolean
) : VideoPlayer {
    /**
     * The same player object, typed as the streaming player interface.
     */
    val player: StreamingVideoPlayer = player
    val appContext: Context = context.applicationContext
    /**
     * Handler on the state thread. Its mgr holds currentState and pendingStates, and finalized
     * records that release already sent its final message.
     */
    val stateHandler: StateHandler<PlayerState>
    val eventHandler: PlayerEventHandler
    /**
     * Holders whose textures are no longer attached. clearSurfaceTexture, setSurfaceTexture and
     * release add to it, and only releaseSurfaces empties it.
     */
    val surfaceQueue: LinkedList<SurfaceHolder>
    /**
     * Seek position to apply once preparation has ended, with -1 meaning none. Every data, source
     * or surface change resets it.
     */
    var pendingSeek: Int
    @JvmField var volume: Float
    var metadataListener: VideoPlayer.MetadataListener? = null
    var preparedListener: StreamingVideoPlayer.OnPreparedListener? = null
    var cueListener: VideoPlayer.CueListener? = null
    var stateListener: VideoPlayer.StateListener? = null
    var errorListener: StreamingVideoPlayer.OnErrorListener? = null
    var completionListener: StreamingVideoPlayer.OnCompletionListener? = null
    var surfaceHolder: SurfaceHolder? = null
    /**
     * Set by PrepareEndListener and cleared by setDataSource. S_PREPARE_END is posted only if
     * surfaceReady is also true at that moment.
     */
    var prepareEnded = false
    var surfaceReady = false
    var errored = false
    /**
     * True from play() until pause, stop, completion, a surface or source change, or release. It
     * is separate from isPrepared2, which reads the current state.
     */
    var prepared = false
    var released = false
    var source: VideoDataSource? = null
    var decryptorProvider: VideoStreamingDecryptorProvider? = null

    override fun setCueListener(listener: LineVideoView.PlayerCallback?) {
        this.cueListener = listener
    }

    override fun setChapters(listener: LongArray?, completionListener: LineVideoView.PlayerCallback?) {
        player.setSegments(listener, 0, completionListener)
    }

    override fun isErrored(): Boolean {
        return errored
    }

    override fun getMetadataSource(): VideoPlayer.ResultSupplier? {
        return null
    }

    /**
     * The old holder is queued rather than released, so its texture stays valid until
     * releaseSurfaces runs. init gives S_SURFACE_UNAVAILABLE a cancelAll flag.
     */
    override fun clearSurfaceTexture() {
        surfaceReady = false
        surfaceHolder?.also {
            surfaceQueue.add(it)
        }
        surfaceHolder = null
        prepared = false
        pendingSeek = -1
        source = null

        stateHandler.post(
            PlayerState.S_SURFACE_UNAVAILABLE
        )
    }

    /**
     * Synchronized on this player, the same monitor that resolveDataSource locks.
     */
    @Synchronized
    override fun setSourceProvider(source: VideoPlayer.ResultSupplier?) {
        prepared = false
        errored = false
        pendingSeek = -1
        this.source = null

        updateState()
    }

    /**
     * surfaceReady is set before the state is posted, so a following updateState goes straight to
     * S_PREPARE_START instead of S_PREPARE_PENDING.
     */
    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        surfaceReady = true

        surfaceHolder?.also {
            surfaceQueue.add(it)
        }
        surfaceHolder = SurfaceHolder(
            surfaceTexture
        )

        stateHandler.post(
            PlayerState.S_SURFACE_AVAILABLE
        )
    }

    /**
     * Resets the preparation flags and drops any decryptor provider, then lets updateState choose
     * between starting preparation and waiting for a surface.
     */
    @Synchronized
    override fun setDataSource(listener: VideoDataSource?) {
        prepared = false
        errored = false
        prepareEnded = false
        pendingSeek = -1
        source = listener
        decryptorProvider = null

        updateState()
    }

    override fun getDataSource(): VideoDataSource? {
        return source
    }

    override fun isPrepared(): Boolean {
        return isPrepared2
    }

    override fun setStateListener(stateListener: LineVideoView.PlayerCallback?) {
        this.stateListener = stateListener
    }

    /**
     * ListenerBridge reposts track changes onto eventHandler's looper. A null callback clears the
     * player's listener.
     */
    override fun setTracksChangedListener(errorListener: LineVideoView.PlayerCallback?) {
        if (errorListener != null) {
            player.setOnTracksChangedListener(
                ListenerBridge(
                    errorListener,
                    eventHandler
                )
            )
            return
        }
        player.setOnTracksChangedListener(null)
    }

    override fun setCompletionListener(errorListener: LineVideoView.PlayerCallback?) {
        this.completionListener = errorListener
    }

    override fun getUri(): Uri? {
        return source?.uri
    }

    /**
     * Reports the duration only once the state is S_PREPARE_END or later, per isPrepared2, and
     * otherwise returns 0.
     */
    override fun getDuration(): Int {
        if (isPrepared2) {
            return player.durationAsInt
        }
        return 0
    }

    override fun isPlaying(): Boolean {
        return prepared
    }

    override fun setVolume(volume: Float) {
        this.volume = volume
        // player.setVolume can throw before a source is set. The value is still kept in volume,
        // and the exception is only logged.
        try {
            player.setVolume(volume)
        } catch (e: Exception) {
            Logger.e(
                TAG,
                this,
                "setVolume() is ignored. It might be accepted on setDataSource().",
                e
            )
        }
    }

    override fun getPlaybackLogSession(): PlaybackListener? {
        return player.playbackLogSession
    }

    /**
     * Before preparation ends, only the last position is kept. For example, seekTo(5000) during
     * S_PREPARE_START leaves pendingSeek at 5000, while the same call in S_START seeks at once and
     * leaves -1.
     */
    override fun seekTo(position: Int) {
        pendingSeek = -1
        if (isPrepared2) {
            player.seekTo(position)
        } else {
            pendingSeek = position
        }
    }

    override fun getPosition(): Int {
        return player.currentPosition
    }

    /**
     * Posts S_STOP only while prepared is true, so a second stop in a row does nothing.
     */
    override fun stop() {
        if (prepared) {
            prepared = false
            stateHandler.post(PlayerState.S_STOP)
        }
    }

    override fun pause() {
        if (prepared) {
            prepared = false
            val pausingStates = listOf(PlayerState.S_START, PlayerState.S_PAUSE)
            // drops start and pause requests that are still waiting
            if (!stateHandler.finalized) {
                // Dropping queued S_START and S_PAUSE keeps a play quickly followed by pause from
                // starting playback after the pause. The queue is left alone once release has set
                // finalized.
                stateHandler.mgr.pendingStates.removeAll(pausingStates)
            }
            stateHandler.post(PlayerState.S_PAUSE)
        }
    }

    override fun isStopped(): Boolean {
        return stateHandler.mgr.currentState === PlayerState.S_STOP
    }

    override fun getDurationOrNull(): Long? {
        return player.duration
    }

    override fun getVideoHeight(): Int {
        return player.videoHeight
    }

    override fun getSurfaceTexture(): SurfaceTexture? {
        return surfaceHolder?.surfaceTexture
    }

    /**
     * Delegates to setDataSource. Both are synchronized on this object, and the monitor is
     * re-entrant.
     */
    @Synchronized
    override fun setMetadataOutput(listener: VideoDataSource?) {
        setDataSource(listener)
    }

    override fun isAlive(): Boolean {
        var alive = false
        // True only when not released, not errored, the player is not released and the state thread
        // is alive. Any exception while reading the thread gives false.
        if (!released && !errored && !player.isReleased) {
            try {
                if (stateHandler.looper.thread.isAlive) {
                    alive = true
                }
            } catch (ignore: Exception) {
            }
        }
        return alive
    }

    /**
     * Flags are set first, the current surface is queued, and S_RELEASE is posted. The final -101
     * message is sent only once, guarded by finalized. Listeners are cleared last, so messages
     * already queued on eventHandler find null listeners and are skipped.
     */
    override fun release() {
        prepared = false
        released = true
        surfaceHolder?.also {
            surfaceQueue.add(it)
            surfaceHolder = null
        }
        stateHandler.post(PlayerState.S_RELEASE)
        if (!stateHandler.finalized) {
            stateHandler.finalized = true
            stateHandler.sendEmptyMessage(-101)
        }
        metadataListener = null
        preparedListener = null
        cueListener = null
        stateListener = null
        errorListener = null
        completionListener = null
    }

    /**
     * Receives transitions from StateManager on the state thread and reposts each to the main
     * looper with the arguments in (to, from) order.
     */
    inner class StateChangeListener : StateManager.StateChangeListener<PlayerState> {
        var job: Job? = null
        val owner: StatefulMediaPlayer get() = this@StatefulMediaPlayer

        override fun onStateChanged(
            from: PlayerState,
            to: PlayerState
        ) {
            Handler(Looper.getMainLooper()).post {
                onChangeStateInternal(to, from)
            }
        }

        /**
         * Only S_PREPARE_START acts here. Any earlier open job is cancelled before a new one is
         * launched on Dispatchers.IO, and eventHandler is passed as the handler on which
         * player.open runs.
         */
        fun onChangeStateInternal(to: PlayerState, from: PlayerState) {
            if (to == PlayerState.S_PREPARE_START) {
                job?.cancel()
                val handler: Handler = eventHandler
                job = GlobalScope.launch(Dispatchers.IO) {
                    onChangeStateCoroutine(this@StatefulMediaPlayer, handler)
                }
            }
        }

        suspend fun resolveDataSource(): VideoDataSource? {
            val resolved: VideoDataSource? = null
            synchronized(this@StatefulMediaPlayer) {
                if (resolved != null) {
                    return resolved
                }
            }
            return null
        }
    }

    inner class ErrorListener : StreamingVideoPlayer.OnErrorListener {
        /**
         * Marks the player errored and forwards the exception through notifyError, so
         * errorListener gets it on eventHandler's looper. The method returns true.
         */
        override fun onError(mp: StreamingVideoPlayer, exception: Exception): Boolean {
            errored = true
            notifyError(exception)
            return true
        }
    }

    inner class CompletionListener : StreamingVideoPlayer.OnCompletionListener {
        /**
         * Clears prepared so isPlaying reports false, then posts S_COMPLETE. init allows
         * S_COMPLETE only from S_COMPLETE or S_START.
         */
        override fun onCompletion(mp: StreamingVideoPlayer) {
            prepared = false
            stateHandler.post(
                PlayerState.S_COMPLETE
            )
        }
    }

    inner class PrepareEndListener : StreamingVideoPlayer.OnPreparedListener {
        /**
         * Without a ready surface, prepareEnded becomes true but no state is posted.
         */
        override fun onPrepared(mp: StreamingVideoPlayer) {
            prepareEnded = true
            if (surfaceReady) {
                stateHandler.post(
                    PlayerState.S_PREPARE_END
                )
            }
        }
    }

    /**
     * True for S_PREPARE_END, S_START, S_PAUSE and S_COMPLETE. For example, after stop moves the
     * state to S_STOP it is false, so getDuration and getVideoWidth return 0 and seekTo stores a
     * pending position.
     */
    val isPrepared2: Boolean
        get() {
            val state = stateHandler.mgr.currentState
            return state === PlayerState.S_PREPARE_END ||
                    state === PlayerState.S_START ||
                    state === PlayerState.S_PAUSE ||
                    state === PlayerState.S_COMPLETE
        }

    /**
     * May run on the IO coroutine, the state thread or a player callback thread. Sending E_ERROR
     * through eventHandler moves the errorListener call onto that handler's looper.
     */
    override fun notifyError(e: Exception) {
        Logger.e(
            TAG,
            this,
            "handleError",
            e
        )
        errored = true
        val message = eventHandler.obtainMessage(E_ERROR, e)
        eventHandler.sendMessage(message)
    }

    /**
     * Looping or an attached surface lets preparation start at once. Otherwise playback quality
     * statistics are reset and the player waits in S_PREPARE_PENDING.
     */
    fun updateState() {
        if (looping || surfaceReady) {
            stateHandler.post(
                PlayerState.S_PREPARE_START
            )
        } else {
            player.playbackLogSession?.resetPlaybackQualityStatistics()
            stateHandler.post(
                PlayerState.S_PREPARE_PENDING
            )
        }
    }

    /**
     * Drains the queue until poll returns null, releasing each queued texture and any surface it
     * holds.
     */
    fun releaseSurfaces() {
        while (true) {
            val holder = surfaceQueue.poll() ?: return
            Logger.i(
                this,
                TAG,
                "!!!!!!!!!! release surface : " + Logger.tagOf(holder)
            )
            holder.surfaceTexture.release()
            holder.surface?.release()
        }
    }

    override fun getVideoWidth(): Int {
        if (isPrepared2)
            return player.videoWidth
        return 0
    }

    /**
     * Sets prepared before posting S_START. init allows S_START only after S_PREPARE_END, S_START,
     * S_PAUSE or S_COMPLETE.
     */
    override fun play() {
        prepared = true
        stateHandler.post(
            PlayerState.S_START
        )
    }

    override fun setInfoListener(listener: LineVideoView.PlayerCallback?) {
        player.setOnInfoListener(listener)
    }

    override fun setSeekCompleteListener(listener: LineVideoView.PlayerCallback?) {
        player.setOnSeekCompleteListener(listener)
    }

    override fun setVideoSizeChangedListener(listener: LineVideoView.PlayerCallback?) {
        player.setOnVideoSizeChangedListener(listener)
    }

    override fun setMetadataListener(listener: LineVideoView.PlayerCallback?) {
        metadataListener = listener
    }

    override fun setErrorListener(listener: LineVideoView.PlayerCallback?) {
        errorListener = listener
    }

    override fun setPreparedListener(listener: LineVideoView.PlayerCallback?) {
        preparedListener = listener
    }

    /**
     * Dispatches by msg.what to whichever listener is set when the message is handled, skipping
     * null listeners. E_ERROR messages must carry an Exception in obj.
     */
    inner class PlayerEventHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_METADATA -> metadataListener?.onMetadata(player)
                MSG_PREPARED -> preparedListener?.onPrepared(player)
                MSG_SEEK -> cueListener?.onCue(player)
                MSG_STATE -> stateListener?.onStateChanged(player)
                E_ERROR -> errorListener?.onError(
                    player,
                    msg.obj as Exception
                )
                MSG_COMPLETION -> completionListener?.onCompletion(player)
            }
        }
    }

    class SurfaceHolder(val surfaceTexture: SurfaceTexture) {
        val surface: Surface? = null
    }

    /**
     * Runs the track-change callback on the handler's looper instead of the thread the player
     * calls it on.
     */
    class ListenerBridge(
        listener: LineVideoView.PlayerCallback,
        handler: PlayerEventHandler
    ) : StreamingVideoPlayer.OnTracksChangedListener {
        val listener: StreamingVideoPlayer.OnTracksChangedListener = listener
        val handler: Handler = handler

        override fun onTracksChanged(tracksInfo: Array<TrackInfo>) {
            handler.post {
                listener.onTracksChanged(tracksInfo)
            }
        }
    }

    init {
        val stateManager = StateManager<PlayerState>(Logger.tagOf(this))
        // Each call pairs a target state, given as the second argument, with the states in the
        // array. S_PREPARE_START is paired with eight states, the most of any target.
        stateManager.setAllowedStates(
            arrayOf(PlayerState.S_PREPARE_START, PlayerState.S_PREPARE_PENDING),
            PlayerState.S_SURFACE_AVAILABLE
        )
        stateManager.setAllowedStates(
            arrayOf(
                PlayerState.S_SURFACE_UNAVAILABLE,
                PlayerState.S_SURFACE_AVAILABLE,
                PlayerState.S_PREPARE_START,
                PlayerState.S_PREPARE_PENDING,
                PlayerState.S_START,
                PlayerState.S_PAUSE,
                PlayerState.S_STOP,
                PlayerState.S_COMPLETE
            ),
            PlayerState.S_PREPARE_START
        )
        stateManager.setAllowedStates(
            arrayOf(PlayerState.S_SURFACE_UNAVAILABLE),
            PlayerState.S_PREPARE_PENDING
        )
        stateManager.setAllowedStates(
            arrayOf(PlayerState.S_SURFACE_AVAILABLE, PlayerState.S_PREPARE_START),
            PlayerState.S_PREPARE_END
        )
        stateManager.setAllowedStates(
            arrayOf(PlayerState.S_PREPARE_END, PlayerState.S_START, PlayerState.S_PAUSE, PlayerState.S_COMPLETE),
            PlayerState.S_START
        )
        stateManager.setAllowedStates(
            arrayOf(PlayerState.S_COMPLETE, PlayerState.S_START),
            PlayerState.S_COMPLETE
        )
        stateManager.setAllowedStates(
            arrayOf(PlayerState.S_PREPARE_END, PlayerState.S_PAUSE, PlayerState.S_START),
            PlayerState.S_PAUSE
        )
        stateManager.setAllowedStates(
            arrayOf(
                PlayerState.S_PREPARE_END,
                PlayerState.S_STOP,
                PlayerState.S_START,
                PlayerState.S_PAUSE,
                PlayerState.S_COMPLETE
            ),
            PlayerState.S_STOP
        )

        // surface-unavailable and release are final states
        val nodes = stateManager.stateInfos
        // A node is created when missing, so cancelAll is set even for a state that no
        // setAllowedStates call names as a target, as with S_RELEASE and S_SURFACE_UNAVAILABLE.
        val unavailableNode = nodes[PlayerState.S_SURFACE_UNAVAILABLE]
            ?: StateManager.StateInfo<PlayerState>().also { nodes[PlayerState.S_SURFACE_UNAVAILABLE] = it }
        unavailableNode.cancelAll = true
        val releaseNode = nodes[PlayerState.S_RELEASE]
            ?: StateManager.StateInfo<PlayerState>().also { nodes[PlayerState.S_RELEASE] = it }
        releaseNode.cancelAll = true

        // runs the state handler on its own thread and waits until it is ready
        val condition = ConditionVariable()
        val starter = StateHandler.HandlerHolder<PlayerState>(condition, stateManager)
        val thread = StateHandler.LooperThread<PlayerState>()
        thread.name = "StateHandlingThread"
        thread.pending = starter
        thread.start()
        // block() returns once the condition is opened, and only then is starter.handler read,
        // because the handler is built on the new thread.
        condition.block()
        stateHandler = starter.handler

        eventHandler = PlayerEventHandler(looper)
        surfaceQueue = LinkedList()
        pendingSeek = -1
        volume = 1f
        // These listeners are attached only after stateHandler and eventHandler exist, since their
        // callbacks post to both.
        player.setOnCompletionListener(CompletionListener())
        player.setOnErrorListener(ErrorListener())
        player.setOnPreparedListener(PrepareEndListener())
        stateHandler.mgr.listener = StateChangeListener()
    }

    /**
     * Values of msg.what handled by PlayerEventHandler. notifyError sends E_ERROR.
     */
    companion object {
        private const val TAG = "StatefulMediaPlayer"
        const val MSG_METADATA = 0
        const val MSG_PREPARED = 1
        const val MSG_SEEK = 2
        const val MSG_STATE = 3
        const val E_ERROR = 4
        const val MSG_COMPLETION = 5
    }
}
