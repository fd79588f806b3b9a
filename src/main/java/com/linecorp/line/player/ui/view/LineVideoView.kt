/*
 * Hosts a TextureView inside a FrameLayout and drives a VideoPlayer built by a factory, sizing the
 * texture view from the video dimensions and relaying player events to an optional
 * VideoViewManager and to caller-set listeners. A new source goes through
 * setDataSourceWithHeaders, which reuses or replaces the player, wires it in configurePlayer and
 * rebuilds the texture view. The surface reaches the player straight from the texture view through
 * VideoSurfaceListener or, when mediaFilter is set, from a VirtualSurfaceRenderer whose frame
 * listener hands its surface over. When a surface goes away the current source is parked in
 * pendingDataSource, and the next surface re-sends it unless the player is still preparing it.
 * Only configurePlayer sets player and only detachPlayer clears it.
 */
package com.linecorp.line.player.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import app.glrender.EglRenderer
import app.glrender.EglSurfaceListener as SurfaceTextureHandler
import app.render3.FilterPipeline as MediaFilter
import app.render3.VideoRenderer as VirtualSurfaceRenderer
import mediaplayer.MediaPlayer2
import video.player2.MimeType
import app.playback.PlaybackLogSession as PlaybackStats
import playback.PlaybackStatsSource
import app.video2.StateHandlerFactory
import videomanager.VideoViewManager
import video.player2.VideoDataSource as PlayerDataSource
import app.player3.VideoPlayer
import app.player3.VideoPlayerFactory
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Holds at most one player at a time; most public controls forward to it or to videoViewManager
 * and become no-ops or return 0, false or null while no player is set.
 */
class LineVideoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, i: Int = 0) : FrameLayout(context, attributeSet, i) {
    /**
     * Caller-supplied listeners; PlayerEventListener reads these fields when each event arrives,
     * so replacing or nulling one takes effect on the next event without re-registering anything
     * on the player.
     */
    private var positionListener: MediaPlayer2.SeekProgressListener? = null
    private var httpConnectionListener: MediaPlayer2.BufferDoneListener? = null
    private var startListener: VideoPlayer.PlaybackListener? = null
    private var pauseListener: VideoPlayer.PauseListener? = null
    private var progressListener: VideoPlayer.StateListener? = null
    private var tracksLoadedListener: MediaPlayer2.TrackListener? = null
    /**
     * Source captured when a surface is taken from the player; the next surface to arrive re-sends
     * it. configurePlayer and setDataSourceWithHeaders clear it so a source from an earlier
     * surface is not applied over a newer one.
     */
    private var pendingDataSource: PlayerDataSource? = null
    /**
     * Passed with bufferPositions to prepareTracks in configurePlayer; detachPlayer passes 0
     * instead.
     */
    private var pendingPositionOffset: Long = 0L
    /**
     * Set by attachRenderer when a filter path is built, cleared by createTextureView when no
     * filter is set and by detachPlayer.
     */
    private var renderer: VirtualSurfaceRenderer? = null
    private var filterListener: MediaFilterListener? = null
    private var preparedListener: MediaPlayer2.PreparedListener? = null
    private var errorListener: MediaPlayer2.ErrorListener? = null
    private var bufferingListener: MediaPlayer2.BufferingListener? = null
    private var completionListener: MediaPlayer2.CompletionListener? = null
    private var videoSizeListener: MediaPlayer2.VideoSizeListener? = null
    private var seekCompleteListener: MediaPlayer2.SeekCompleteListener? = null
    private var infoListener: MediaPlayer2.Marker? = null
    /**
     * At most one texture view is a child at a time: createTextureView does nothing while this is
     * non-null, so destroyTextureView must null it before a rebuild.
     */
    private var textureView: TextureView? = null
    /**
     * True when attachRenderer found the previous renderer already initialized; the filter is then
     * applied later by detachMediaFilter, which resets this flag.
     */
    private var rendererActive = false

    /**
     * Assigned only in configurePlayer and cleared only in detachPlayer.
     */
    var player: VideoPlayer? = null
        private set

    /**
     * Both flags are read by createPlayer, so a change affects only players created afterwards.
     */
    var useNewExoPlayer: Boolean = false
    var usePlaybackQualityLogging: Boolean = false
    /**
     * When set, the start, pause, stop and release entry points go through it, and the prepared,
     * progress, error, completion, start and pause events notify it before the caller listener.
     */
    var videoViewManager: VideoViewManager<*>? = null

    var mediaFilter: MediaFilter? = null
        set(mediaFilter) {
            // Setting the same filter again does nothing, so no rebuild happens.
            if (field != mediaFilter) {
                field = mediaFilter
                val videoSurfaceRenderer = renderer
                // With no renderer yet, or when the filter is cleared, the surface path itself
                // changes, so the texture view is rebuilt through reloadPlayer; with a renderer
                // and a new non-null filter, swapping it on the renderer is enough. reloadPlayer
                // does nothing while no player exists.
                if (videoSurfaceRenderer == null || mediaFilter == null) {
                    reloadPlayer()
                } else {
                    videoSurfaceRenderer.setMediaFilter(mediaFilter)
                }
            }
        }

    /**
     * Posted with a 100 ms delay by attachRenderer; every post and every run first removes pending
     * copies, so at most one is queued.
     */
    private val deferredDetachTask = Runnable { detachMediaFilter() }
    /**
     * One instance is registered for every player event, which lets detachPlayer unregister all of
     * them by passing null.
     */
    private val playerEventListener = PlayerEventListener()

    var volume: Float = 1.0f
        set(volume) {
            // Stored so configurePlayer applies the same volume to any player created later.
            field = volume
            player?.setVolume(volume)
        }

    var scaleType: ScaleType = ScaleType.FIT_XY
        set(scaleType) {
            field = scaleType
            // onMeasure recomputes the texture view layout from this value.
            requestLayout()
        }

    var ignoreWriteCacheException: Boolean = true
        set(ignoreWriteCacheException) {
            // Stored so configurePlayer also applies it to later players.
            field = ignoreWriteCacheException
            player?.setIgnoreWriteCacheException(ignoreWriteCacheException)
        }

    var opaque: Boolean = true
        set(opaque) {
            field = opaque
            val textureView = textureView
            // createTextureView reads the field, so texture views built later get the same
            // opacity.
            textureView?.isOpaque = opaque
        }

    /**
     * Read by createPlayer each time a new player is needed.
     */
    var playerCreator: VideoPlayerFactory = StateHandlerFactory()
    /**
     * Always empty in this class; handed to prepareTracks in configurePlayer.
     */
    private var bufferPositions: LongArray = LongArray(0)
    /**
     * Null when there is no player or the player has no stats source.
     */
    val playbackQualityStatistics: PlaybackStats?
        get() = playbackQualityApi?.getStats()

    /**
     * FIT_XY stretches the texture view over the whole view, CENTER_CROP keeps the aspect ratio
     * and lets one axis overflow centered, CENTER_INSIDE keeps the aspect ratio inside the view
     * leaving bars.
     */
    enum class ScaleType {
        FIT_XY,
        CENTER_CROP,
        CENTER_INSIDE
    }

    /**
     * Surface path used when no media filter is set: the texture view's own SurfaceTexture goes
     * straight to the player. destroyTextureView flips released so callbacks from a texture view
     * that has been removed no longer touch the player.
     */
    private inner class VideoSurfaceListener : TextureView.SurfaceTextureListener {
        private var released = false
        @Synchronized
        fun release() {
            this.released = true
        }

        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, i: Int, i2: Int) {
            Log.v("VideoView", "${this@LineVideoView.hashCode()} available surface : ${surfaceTexture.hashCode()}")
            if (!this.released) {
                // No player means the surface is ignored; no pending source means handing over the
                // surface is all that is needed.
                val player = player ?: return
                player.setSurface(surfaceTexture)
                val pendingDataSource = pendingDataSource ?: return
                // z is true when the player is still preparing this same pending source, or has a
                // source provider but no data source. In either case the source is not re-sent, so
                // preparation is not restarted and the provider is not replaced. pendingDataSource
                // is set only when a surface is destroyed and cleared in configurePlayer and when a
                // new source is set, so a first surface never re-sends a source.
                val z = (!player.isEnded() && !player.isReady() && pendingDataSource == player.getDataSource()) || (player.getDataSource() == null && player.getSourceProvider() != null)
                if (!z) {
                    player.setDataSource(pendingDataSource)
                }
            }
        }

        /**
         * The source is saved before the player drops the surface so the next available surface
         * can restart it.
         */
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            if (!this.released) {
                val player = player
                if (player != null) {
                    pendingDataSource = player.getDataSource()
                    player.releaseSurface()
                }
                val str = if (this@LineVideoView.player != null) {
                    val playerTexture = this@LineVideoView.player?.getSurfaceTexture()
                    val playerTextureHash = if (playerTexture == null) "null" else "${playerTexture.hashCode()}"
                    "${this@LineVideoView.hashCode()} destroy surface : view's :\n                        |${surfaceTexture.hashCode()} player's : \" + $playerTextureHash\n                    "
                } else {
                    "${this@LineVideoView.hashCode()} destroy surface : view's :\n                       |${surfaceTexture.hashCode()} but nothing\n                    "
                }
                Log.v("VideoView", str.trimMargin())
            }
            // Returning false means the TextureView does not release the SurfaceTexture itself
            // after this callback.
            return false
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i2: Int) {}
    }

    /**
     * Surface path used when a media filter is set: the renderer calls onFrameAvailable to give
     * the player a surface and onFrameDelivered to take it back, with the same pendingDataSource
     * handling as VideoSurfaceListener.
     */
    private inner class MediaFilterListener : VirtualSurfaceRenderer.FrameListener {
        private var released: Boolean

        init {
            this.released = false
        }

        @Synchronized
        override fun onFrameAvailable(virtualSurfaceRenderer: VirtualSurfaceRenderer, surfaceTexture: SurfaceTexture) {
            Log.v("VideoView", "${this@LineVideoView.hashCode()} MediaFilter available surface :\n                    |${surfaceTexture.hashCode()}".trimMargin())
            if (!this.released) {
                val player = player ?: return
                player.setSurface(surfaceTexture)
                val pendingDataSource = pendingDataSource ?: return
                // Same rule as VideoSurfaceListener's z, split in two: re-send only if the player
                // is not still preparing this same source (z false) and it has a data source or no
                // source provider (z2 true). For a player holding a provider but no data source,
                // z2 is false and the provider is kept.
                val z = !player.isEnded() && !player.isReady() && pendingDataSource == player.getDataSource()
                val z2 = player.getDataSource() != null || player.getSourceProvider() == null
                if (!z && z2) {
                    player.setDataSource(pendingDataSource)
                }
            }
        }

        override fun onSizeChanged(virtualSurfaceRenderer: VirtualSurfaceRenderer, surfaceTexture: SurfaceTexture) {}
        @Synchronized
        override fun onFrameDelivered(virtualSurfaceRenderer: VirtualSurfaceRenderer, surfaceTexture: SurfaceTexture) {
            // The released flag guards only the player hand-off; the SurfaceTexture below is
            // released even after release() was called.
            if (!this.released) {
                val player = player
                if (player != null) {
                    pendingDataSource = player.getDataSource()
                    player.releaseSurface()
                }
                if (this@LineVideoView.player != null) {
                    val playerTexture = this@LineVideoView.player?.getSurfaceTexture()
                    val playerTextureHash = if (playerTexture == null) "null" else "${playerTexture.hashCode()}"
                    Log.v("VideoView", "${this@LineVideoView.hashCode()} MediaFilter destroy surface : view's : \"\n                        |${surfaceTexture.hashCode()} player's : $playerTextureHash\n                    ".trimMargin())
                } else {
                    Log.v("VideoView", "${this@LineVideoView.hashCode()} MediaFilter destroy surface : view's :\n                         |${surfaceTexture.hashCode()} but nothing\n                     ".trimMargin())
                }
            }
            // The renderer hands the disabled input's surface over here; it is released once the player has let go of it.
            surfaceTexture.release()
        }

        @Synchronized
        fun release() {
            this.released = true
        }

        /**
         * detachMediaFilter checks this so a filter is not applied through a listener that has
         * already been released.
         */
        fun isReleased(): Boolean {
            return released
        }
    }

    /**
     * Registered for every event kind in configurePlayer; each callback calls videoViewManager
     * first where it does so and then the matching caller listener, read at call time.
     */
    private inner class PlayerEventListener : MediaPlayer2.PreparedListener, VideoPlayer.StateListener, MediaPlayer2.SeekCompleteListener, VideoPlayer.PlaybackListener, VideoPlayer.PauseListener,
            MediaPlayer2.ErrorListener, MediaPlayer2.BufferingListener, MediaPlayer2.VideoSizeListener, MediaPlayer2.Marker, MediaPlayer2.CompletionListener, MediaPlayer2.SeekProgressListener, MediaPlayer2.BufferDoneListener, MediaPlayer2.TrackListener {
        override fun onPrepared(mp: MediaPlayer2) {
            Log.v("VideoView", "${this@LineVideoView.hashCode()} preparedVideo")
            val videoViewManager = videoViewManager
            if (videoViewManager != null) {
                videoViewManager.onPrepared(this@LineVideoView)
            }
            val onPreparedListener = preparedListener
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp)
            }
        }

        override fun onBufferingUpdate(mp: MediaPlayer2, i: Int) {
            val onBufferingUpdateListener = bufferingListener
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, i)
            }
        }

        override fun onStateChanged(mp: MediaPlayer2?) {
            Log.v("VideoView", "${hashCode()} progressVideo")
            val videoViewManager = videoViewManager
            if (videoViewManager != null) {
                videoViewManager.onProgress(this@LineVideoView)
            }
            val onProgressListener = progressListener
            if (onProgressListener != null) {
                onProgressListener.onStateChanged(mp)
            }
        }

        /**
         * The result comes only from the caller's error listener, false when none is set; the
         * manager is notified but its answer is not used.
         */
        override fun onError(mp: MediaPlayer2, exception: Exception): Boolean {
            Log.v("VideoView", "${this@LineVideoView.hashCode()} errorVideo : $exception")
            val videoViewManager = videoViewManager
            if (videoViewManager != null) {
                videoViewManager.onError(this@LineVideoView, exception)
            }
            val onErrorListener = errorListener
            return onErrorListener?.onError(mp, exception) ?: false
        }

        override fun onCompletion(mp: MediaPlayer2) {
            Log.v("VideoView", "${this@LineVideoView.hashCode()} completeVideo")
            val videoViewManager = videoViewManager
            if (videoViewManager != null) {
                videoViewManager.onComplete(this@LineVideoView)
            }
            val onCompletionListener = completionListener
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp)
            }
        }

        override fun onTracksLoaded(tracksInfo: Array<MimeType>) {
            val onTracksLoadedListener = tracksLoadedListener
            if (onTracksLoadedListener != null) {
                onTracksLoadedListener.onTracksLoaded(tracksInfo)
            }
        }

        override fun onPlaybackEvent(mp: MediaPlayer2?) {
            Log.v("VideoView", "${hashCode()} startVideo")
            val videoViewManager = videoViewManager
            if (videoViewManager != null) {
                videoViewManager.onStart(this@LineVideoView)
            }
            val onStartListener = startListener
            if (onStartListener != null) {
                onStartListener.onPlaybackEvent(mp)
            }
        }

        override fun onPaused(mp: MediaPlayer2?) {
            Log.v("VideoView", "${hashCode()} pauseVideo")
            val videoViewManager = videoViewManager
            if (videoViewManager != null) {
                videoViewManager.onPause(this@LineVideoView)
            }
            val onPauseListener = pauseListener
            if (onPauseListener != null) {
                onPauseListener.onPaused(mp)
            }
        }

        /**
         * A size change re-runs onMeasure, which resizes the texture view from the new video width
         * and height.
         */
        override fun onVideoSizeChanged(mp: MediaPlayer2, i: Int, i2: Int) {
            if (player != null) {
                this@LineVideoView.requestLayout()
            }
            val onVideoSizeChangedListener = videoSizeListener
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(mp, i, i2)
            }
        }

        override fun onBufferDone(mp: MediaPlayer2, i: Int) {
            val onHttpConnectionListener = httpConnectionListener
            if (onHttpConnectionListener != null) {
                onHttpConnectionListener.onBufferDone(mp, i)
            }
        }

        override fun onSeekComplete(mp: MediaPlayer2) {
            val onSeekCompleteListener = seekCompleteListener
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(mp)
            }
        }

        override fun onSeekProgress(mp: MediaPlayer2, j: Long) {
            val onPositionListener = positionListener
            if (onPositionListener != null) {
                onPositionListener.onSeekProgress(mp, j)
            }
        }
    }

    /**
     * EGL renderer callbacks for a filter path; player and view are held weakly, so this listener
     * does not keep them reachable after they are dropped elsewhere.
     */
    class RenderSurface(videoPlayer: VideoPlayer, lineVideoView: LineVideoView) : EglRenderer.RendererListener {
        private val lineVideoViewRef: WeakReference<LineVideoView>
        private val playerRef: WeakReference<VideoPlayer>

        init {
            this.playerRef = WeakReference(videoPlayer)
            this.lineVideoViewRef = WeakReference(lineVideoView)
        }

        override fun onInitialized(eglRenderer: EglRenderer) {}
        override fun onInitializeStarted(eglRenderer: EglRenderer) {}
        override fun onReleased(eglRenderer: EglRenderer) {
            val lineVideoView = lineVideoViewRef.get() ?: return
            // If a delayed filter application is still pending, it runs now rather than waiting
            // for the 100 ms post.
            if (lineVideoView.rendererActive) {
                lineVideoView.detachMediaFilter()
            }
        }

        override fun onInitializeFailed(eglRenderer: EglRenderer, th: Throwable) {
            val videoPlayer = playerRef.get()
            if (videoPlayer != null) {
                // An EGL start-up failure is reported through the player's error path, so caller
                // error listeners see it as a playback error.
                videoPlayer.notifyError(Exception(th))
            }
            val lineVideoView = lineVideoViewRef.get() ?: return
            Log.v("VideoView", "${lineVideoView.hashCode()} MediaFilter onFailInitialized : $th")
        }
    }

    /**
     * Fills the view on both axes with no offset, ignoring the video's aspect ratio.
     */
    private fun applyFitXyLayout() {
        val textureView = this.textureView
        if (textureView != null) {
            val layoutParams = textureView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.CENTER
            textureView.offsetLeftAndRight(0)
            textureView.offsetTopAndBottom(0)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * f and f2 are the view's width and height, f3 and f4 the video's. Example: view 1000x500
     * (ratio 2), video 1920x720 (ratio 2.667): width becomes 2.667*500 = 1333 and the view is
     * shifted left by (333*0.5+0.5).toInt() = 167, centering the overflow. A computed size within
     * 5 px of the view's falls through to a plain full-size layout.
     */
    private fun applyCenterCropLayout(f: Float, f2: Float, f3: Float, f4: Float) {
        val textureView = this.textureView
        if (textureView != null) {
            val layoutParams = textureView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.CENTER
            val f5 = f3 / f4
            // A video wider than the view keeps full height and overflows horizontally; otherwise
            // it keeps full width and overflows vertically.
            if (f5 > f / f2) {
                val f6 = f5 * f2
                if (!(abs(f - f6) < 5.0f)) {
                    textureView.offsetLeftAndRight(-(((f6 - f) * 0.5f) + 0.5f).toInt())
                    textureView.offsetTopAndBottom(0)
                    layoutParams.width = (f6 + 0.5f).toInt()
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    return
                }
            } else {
                val f7 = f / f5
                if (!(abs(f2 - f7) < 5.0f)) {
                    textureView.offsetLeftAndRight(0)
                    textureView.offsetTopAndBottom(-(((f7 - f2) * 0.5f) + 0.5f).toInt())
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = (f7 + 0.5f).toInt()
                    return
                }
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            textureView.offsetLeftAndRight(0)
            textureView.offsetTopAndBottom(0)
        }
    }

    /**
     * Same arguments as applyCenterCropLayout. Example: view 1000x1000, video 1920x1080 (ratio
     * 1.778 > 1): width stays full and height becomes (1000/1.778+0.5).toInt() = 563, leaving bars
     * above and below; a height within 5 px of the view's becomes MATCH_PARENT.
     */
    private fun applyCenterInsideLayout(f: Float, f2: Float, f3: Float, f4: Float) {
        val textureView = this.textureView
        if (textureView != null) {
            val layoutParams = textureView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.CENTER
            val f5 = f3 / f4
            textureView.offsetLeftAndRight(0)
            textureView.offsetTopAndBottom(0)
            if (f5 > f / f2) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ((f / f5) + 0.5f).toInt()
                if (abs(f2 - layoutParams.height) < 5.0f) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    return
                }
                return
            }
            layoutParams.width = ((f2 * f5) + 0.5f).toInt()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (abs(f - layoutParams.width) < 5.0f) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Used while the view or the video reports a zero size; the texture view stays attached but
     * occupies a single pixel.
     */
    private fun applyShrunkLayout() {
        val textureView = this.textureView
        if (textureView != null) {
            val layoutParams = textureView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.CENTER
            textureView.offsetLeftAndRight(0)
            textureView.offsetTopAndBottom(0)
            layoutParams.width = 1
            layoutParams.height = 1
        }
    }

    private fun createPlayer(): VideoPlayer {
        val videoPlayerCreator = playerCreator
        val mainLooper = Looper.getMainLooper()
        // The factory receives the main looper and the two flags as they stand at this call.
        return videoPlayerCreator.createPlayer(context, mainLooper, useNewExoPlayer, usePlaybackQualityLogging)
    }

    /**
     * All calls shown pass null, so a fresh SurfaceTexture comes from the new TextureView. Without
     * a filter the texture view feeds the player directly and any renderer is dropped; with a
     * filter the texture view's surface goes to the renderer through SurfaceTextureHandler and the
     * player gets the renderer's surface via MediaFilterListener.
     */
    private fun createTextureView(surfaceTexture: SurfaceTexture?) {
        if (this.textureView == null) {
            Log.v("VideoView", "${hashCode()} createTextureView")
            val textureView = TextureView(context)
            textureView.isOpaque = opaque
            surfaceTexture?.let { textureView.setSurfaceTexture(it) }
            this.textureView = textureView

            if (mediaFilter == null) {
                renderer = null
                textureView.surfaceTextureListener = VideoSurfaceListener()
            } else {
                val videoPlayer = player ?: return
                attachRenderer(videoPlayer, textureView)
            }
            this.addView(textureView)
        }
    }

    /**
     * With z true the player gives up its surface and the active surface listener is marked
     * released, so late callbacks from the removed view are ignored; detachPlayer passes false,
     * leaving the player and listeners untouched here.
     */
    private fun destroyTextureView(z: Boolean) {
        val videoPlayer = player
        if (videoPlayer != null && z) {
            videoPlayer.releaseSurface()
        }

        val textureView = textureView ?: return
        Log.v("VideoView", "${hashCode()} destroyTextureView")

        if (z) {
            val surfaceTextureListener = textureView.surfaceTextureListener
            if (surfaceTextureListener is VideoSurfaceListener) {
                surfaceTextureListener.release()
            } else {
                filterListener?.release()
            }
        }

        removeView(textureView)
        this.textureView = null
    }

    /**
     * rendererActive is read before this.renderer is replaced, so it reflects the previous
     * renderer. If that one was initialized, the filter is applied after 100 ms or on onReleased;
     * otherwise it is applied at once. The frame listener is set before the renderer becomes the
     * texture view's surface listener.
     */
    private fun attachRenderer(videoPlayer: VideoPlayer, textureView: TextureView) {
        rendererActive = isRendererReady()

        val renderer = createRenderer(videoPlayer)

        val listener = MediaFilterListener().also { filterListener = it }
        renderer.setFrameListener(listener)

        if (rendererActive) {
            handler.removeCallbacks(deferredDetachTask)
            handler.postDelayed(deferredDetachTask, 100L)
        } else {
            renderer.setMediaFilter(mediaFilter)
        }

        textureView.surfaceTextureListener = SurfaceTextureHandler(renderer)
        this.renderer = renderer
    }

    private fun createRenderer(videoPlayer: VideoPlayer): VirtualSurfaceRenderer {
        return VirtualSurfaceRenderer(RenderSurface(videoPlayer, this@LineVideoView))
    }

    /**
     * Clearing rendererActive first makes this run at most once per activation, whether it comes
     * from the post, onReleased or the runnable.
     */
    private fun detachMediaFilter() {
        handler.removeCallbacks(deferredDetachTask)

        if (!rendererActive) {
            return
        }

        rendererActive = false

        val videoSurfaceRenderer = renderer ?: return
        val media = mediaFilter ?: return

        // The filter is applied only while a texture view exists and the current filter listener
        // has not been released.
        if (textureView != null && filterListener?.isReleased() == false) {
            videoSurfaceRenderer.setMediaFilter(media)
        }
    }

    /**
     * Every event kind is routed to the single playerEventListener, and the stored volume and
     * cache flag are pushed before the player is adopted.
     */
    private fun configurePlayer(videoPlayer: VideoPlayer): VideoPlayer {
        videoPlayer.setPlaybackListener(playerEventListener)
        videoPlayer.setPauseListener(playerEventListener)
        videoPlayer.setStateListener(playerEventListener)
        videoPlayer.setPreparedListener(playerEventListener)
        videoPlayer.setBufferingListener(playerEventListener)
        videoPlayer.setCompletionListener(playerEventListener)
        videoPlayer.setVideoSizeListener(playerEventListener)
        videoPlayer.setErrorListener(playerEventListener)
        videoPlayer.setMetadataListener(playerEventListener)
        videoPlayer.setSeekListener(playerEventListener)
        videoPlayer.prepareTracks(this.bufferPositions, this.pendingPositionOffset, playerEventListener)
        videoPlayer.setCaptionListener(playerEventListener)
        videoPlayer.setTrackListener(playerEventListener)
        videoPlayer.setVolume(volume)
        videoPlayer.setIgnoreWriteCacheException(ignoreWriteCacheException)
        player = videoPlayer
        // A source saved from a previous player's surface is discarded so it is not re-sent to
        // this player.
        pendingDataSource = null
        return videoPlayer
    }

    /**
     * Position, play state and source are captured before the texture view is rebuilt. The player
     * is then re-fed and resumed only if it was playing before.
     */
    private fun reloadPlayer() {
        val videoPlayer = player
        if (videoPlayer != null) {
            val position = videoPlayer.getCurrentPosition()
            val wasPlaying = videoPlayer.isPlaying()
            val lazyMediaSourceProvider = videoPlayer.getSourceProvider()
            val dataSource = videoPlayer.getDataSource()
            // Clearing the filter and releasing the listener first means surface callbacks from
            // the old renderer no longer reach the player while the texture view is rebuilt.
            renderer?.let {
                it.setMediaFilter(null)
                filterListener?.release()
            }
            destroyTextureView(true)
            createTextureView(null)
            // A lazy source provider takes precedence over the plain data source; seek and resume
            // are issued right after, using the values captured before the rebuild.
            if (lazyMediaSourceProvider != null) {
                videoPlayer.setSourceProvider(lazyMediaSourceProvider)
            } else {
                videoPlayer.setDataSource(dataSource)
            }
            videoPlayer.seekTo(position)
            if (wasPlaying) {
                videoPlayer.start()
            }
        }
    }

    private fun isRendererReady(): Boolean {
        // False while no renderer exists.
        val renderer = renderer ?: return false
        return renderer.isInitialized()
    }

    private fun isSameSource(dataSource: PlayerDataSource?): Boolean {
        val videoPlayer = player ?: return false
        // True only while the player is still preparing an equal source and a texture view exists;
        // setDataSourceWithHeaders then does nothing, so repeating the same call during
        // preparation does not restart it.
        return !videoPlayer.isEnded() && !videoPlayer.isReady() && dataSource == videoPlayer.getDataSource() && textureView != null
    }

    private val playbackQualityApi: PlaybackStatsSource?
        get() = player?.getPlaybackStatsSource()

    val isPlaying: Boolean
        get() = player?.isPlaying() ?: false

    val isPrepared: Boolean
        get() = player?.isPrepared() ?: false

    fun pauseVideo(): Unit? {
        // The manager is used when present; the player is paused directly when there is no manager
        // or its call yields null.
        return videoViewManager?.pause(this) ?: pausePlayer()
    }

    fun pausePlayer(): Unit? {
        return player?.pause()
    }

    fun releaseVideoOnManager() {
        // Same pattern as pauseVideo: the view releases itself only when the manager is absent or
        // its call yields null.
        videoViewManager?.release(this) ?: run {
            releaseVideo()
        }
    }

    fun releaseVideo() {
        Log.v("VideoView", "${hashCode()} releaseVideo")
        // The texture view is torn down and the player is reset but stays assigned, so a later
        // setDataSource can reuse it if it is seekable.
        destroyTextureView(true)
        player?.setPlayWhenReady(false)
        player?.reset()
    }

    fun seekTo(position: Int) {
        val videoPlayer = player
        if (videoPlayer == null) {
            Log.v("VideoView", "LineVideoView.seekTo() is ignored with position: $position by player is null.")
        } else {
            // Targets less than 1000 away from the current position are dropped. Example: at 5000,
            // seekTo(5800) is ignored (800), while seekTo(6000) seeks.
            val offset = abs(videoPlayer.getCurrentPosition() - position)
            if (offset < 1000) {
                return
            }
            videoPlayer.seekTo(position)
        }
    }

    fun setDataSource(uri: Uri, playerExDataScope: String? = null) {
        setDataSourceWithHeaders(uri, emptyMap(), playerExDataScope)
    }

    fun setDataSourceWithHeaders(uri: Uri, map: Map<String, String>, playerExDataScope: String?) {
        val dataSource = PlayerDataSource(uri, playerExDataScope, map, null)
        if (!isSameSource(dataSource)) {
            var videoPlayer = player
            // An existing player is reused only when isSeekable is true. Otherwise the old one is
            // detached and released, and a new one is created and configured.
            videoPlayer = if (videoPlayer == null || !videoPlayer.isSeekable) null else videoPlayer
            // The old player is torn down only when it is being replaced: surface released,
            // listeners removed, then release() on the returned player.
            if (videoPlayer == null && player != null) {
                destroyTextureView(true)
                detachPlayer()?.release()
            }
            val videoPlayer2 = videoPlayer ?: configurePlayer(createPlayer())
            // The log shows the source's cache key when it has one, else the uri.
            Log.v("VideoView", "${hashCode()} setDataSource : ${dataSource.videoCacheKey ?: uri}")
            // The texture view is rebuilt for every new source, so a reused player also gets a
            // fresh surface through the surface listener.
            destroyTextureView(true)
            createTextureView(null)
            // A source kept from an earlier destroyed surface must not be re-applied over this one.
            pendingDataSource = null
            videoPlayer2.setDataSource(dataSource)
        }
    }

    fun startVideo() {
        // Stats are flushed before playback starts, whether through the manager or directly.
        playbackQualityApi?.flush()
        videoViewManager?.start(this) ?: run {
            startPlayer()
        }
    }

    fun startPlayer() {
        playbackQualityApi?.flush()
        player?.start()
    }

    fun stopVideo(): Unit? {
        return videoViewManager?.stop(this) ?: stopPlayer()
    }

    /**
     * Stopping resets the player but keeps it assigned to the view.
     */
    fun stopPlayer(): Unit? {
        return player?.reset()
    }

    val currentPosition: Int
        get() = player?.getCurrentPosition() ?: 0

    val duration: Int
        get() = player?.getDuration() ?: 0

    val textureViewBitmap: Bitmap?
        get() = textureView?.bitmap

    val uri: Uri?
        get() = player?.getUri()

    val videoHeight: Int
        get() = player?.getVideoHeight() ?: 0

    val videoWidth: Int
        get() = player?.getVideoWidth() ?: 0

    override fun onMeasure(i: Int, i2: Int) {
        val videoPlayer = player
        if (videoPlayer == null || textureView == null) {
            super.onMeasure(i, i2)
            return
        }
        // Available size comes from the measure specs; a zero anywhere in view or video size
        // selects the 1x1 layout.
        val defaultSize: Float = getDefaultSize(suggestedMinimumWidth, i).toFloat()
        val defaultSize2: Float = getDefaultSize(suggestedMinimumHeight, i2).toFloat()
        val width: Float = videoPlayer.getVideoWidth().toFloat()
        val height: Float = videoPlayer.getVideoHeight().toFloat()
        if (defaultSize == 0.0f || defaultSize2 == 0.0f || width == 0.0f || height == 0.0f) {
            applyShrunkLayout()
        } else {
            when (scaleType) {
                ScaleType.FIT_XY -> applyFitXyLayout()
                ScaleType.CENTER_CROP -> applyCenterCropLayout(defaultSize, defaultSize2, width, height)
                ScaleType.CENTER_INSIDE -> applyCenterInsideLayout(defaultSize, defaultSize2, width, height)
            }
        }
        // Child layout params are changed before super.onMeasure, so the FrameLayout measures the
        // texture view with them in this same pass.
        super.onMeasure(i, i2)
    }

    fun setDataSource(url: String) {
        val parse = Uri.parse(url)
        setDataSource(parse)
    }

    /**
     * Each setter only replaces the stored field; PlayerEventListener reads it when the next event
     * arrives.
     */
    fun setOnBufferingUpdateListener(listener: MediaPlayer2.BufferingListener?) {
        bufferingListener = listener
    }

    fun setOnCompletionListener(listener: MediaPlayer2.CompletionListener?) {
        completionListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer2.ErrorListener?) {
        errorListener = listener
    }

    fun setOnHttpConnectionListener(listener: MediaPlayer2.BufferDoneListener?) {
        httpConnectionListener = listener
    }

    fun setOnInfoListener(listener: MediaPlayer2.Marker?) {
        infoListener = listener
    }

    fun setOnPauseListener(listener: VideoPlayer.PauseListener?) {
        pauseListener = listener
    }

    fun setOnPreparedListener(listener: MediaPlayer2.PreparedListener?) {
        preparedListener = listener
    }

    fun setOnProgressListener(listener: VideoPlayer.StateListener?) {
        progressListener = listener
    }

    fun setOnSeekCompleteListener(listener: MediaPlayer2.SeekCompleteListener?) {
        seekCompleteListener = listener
    }

    fun setOnStartListener(listener: VideoPlayer.PlaybackListener?) {
        startListener = listener
    }

    fun setOnTracksLoadedListener(listener: MediaPlayer2.TrackListener?) {
        tracksLoadedListener = listener
    }

    fun setOnVideoSizeChangedListener(listener: MediaPlayer2.VideoSizeListener?) {
        videoSizeListener = listener
    }

    /**
     * Unlinks the player without releasing it; the caller owns the returned player. After its
     * listeners are cleared, its events no longer reach this view.
     */
    fun detachPlayer(): VideoPlayer? {
        Log.v("VideoView", "${this.hashCode()} detach")
        val old = this.player
        this.player = null
        old?.apply {
            setPlaybackListener(null)
            setPauseListener(null)
            setStateListener(null)
            setPreparedListener(null)
            setBufferingListener(null)
            setCompletionListener(null)
            setVideoSizeListener(null)
            setErrorListener(null)
            setMetadataListener(null)
            setSeekListener(null)
            prepareTracks(null, 0L, null)
            setCaptionListener(null)
            setTrackListener(null)
        }
        // false keeps the player's surface and the surface listener as they are; the surface is
        // released below only when a filter renderer exists.
        destroyTextureView(false)
        // On the filter path the filter and listener are cleared before the player drops the
        // renderer's surface, then the renderer is dropped so the next texture view builds a new
        // one.
        renderer?.let {
            it.setMediaFilter(null)
            filterListener?.release()
            old?.releaseSurface()
            it.setFrameListener(null)
            renderer = null
            filterListener = null
        }
        return old
    }

    /**
     * One callback for every event kind of videoplayer.VideoPlayer's listener setters.
     */
    interface PlayerCallback : videoplayer.VideoPlayer.MetadataListener, videoplayer.VideoPlayer.CueListener,
        videoplayer.VideoPlayer.StateListener, video.player2.VideoPlayer.OnErrorListener,
        video.player2.VideoPlayer.OnCompletionListener, video.player2.VideoPlayer.OnPreparedListener,
        video.player2.VideoPlayer.OnTracksChangedListener, video.player2.VideoPlayer.OnVideoFinishListener,
        video.player2.VideoPlayer.OnInfoListener, video.player2.VideoPlayer.OnSeekCompleteListener,
        video.player2.VideoPlayer.OnVideoSizeChangedListener
}
