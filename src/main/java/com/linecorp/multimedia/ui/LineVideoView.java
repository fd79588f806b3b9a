/*
 * Hosts a TexturePlayer in a FrameLayout and draws its video into a TextureView child that is
 * built and torn down around each data source. openDataSource attaches a player made by the
 * PlayerFactory, rebuilds the TextureView and hands the player a MediaSource. The surface
 * callbacks then bind the SurfaceTexture and, after a surface is lost, replay the saved
 * lastDataSource. With a RenderLayer set, frames pass through a RenderTextureView instead of going
 * straight to the TextureView. Player events reach the listener fields through one
 * PlayerEventForwarder, prepare, start, pause and stop go through an optional VideoViewManager,
 * and onMeasure sizes the TextureView for the ScaleType.
 */
package com.linecorp.multimedia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.MediaPlayer2;
import app.media.player.PlayerSupport;
import app.media.player.MediaPlayerFactory;
import app.media.player.MediaSource;
import app.media.player.impl.PlayerFactory;
import app.media.player.TexturePlayer;
import egl.render.EglRenderer;
import app.media.render.RenderSurfaceListener;
import app.render.layer.RenderLayer;
import app.render.layer.RenderTextureView;
import f.c.a.b.u;
import f.c.a.b.c0.h_2;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Map;

public class LineVideoView extends FrameLayout {
    public enum ScaleType {
        /**
         * Stretches the video to fill the view on both axes.
         */
        FIT_XY,

        /**
         * Scales the image uniformly (maintain the video's aspect ratio) so
         * that both dimensions (width and height) of the image will be equal
         * to or larger than the corresponding dimension of the view.
         */
        CENTER_CROP,

        /**
         * Scales the image uniformly (maintain the video's aspect ratio) so
         * that both dimensions (width and height) of the image will be equal to or
         * less than the corresponding dimension of the view.
         */
        CENTER_INSIDE
    }

    /**
     * One object registered on the player for every callback. Each method tells the
     * VideoViewManager first, where it has a matching hook, and then the matching listener field.
     * Because the fields are read on each event, replacing a listener takes effect at the next
     * event without registering anything with the player again.
     */
    private class PlayerEventForwarder
            implements
            MediaPlayer2.PreparedListener,
            TexturePlayer.PreparedListener,
            MediaPlayer2.SeekListener,
            TexturePlayer.SeekCompleteListener,
            TexturePlayer.FrameRenderedListener,
            MediaPlayer2.ErrorHandler,
            MediaPlayer2.BufferingListener,
            MediaPlayer2.VideoSizeListener,
            MediaPlayer2.MetadataListener,
            MediaPlayer2.CompletionListener,
            MediaPlayer2.PositionListener,
            MediaPlayer2.ResponseListener,
            MediaPlayer2.TracksListener {
    
        @Override
        public void onVideoSizeChanged(MediaPlayer2 mp, int width, int height) {
            // A size change only matters while a player is attached; requestLayout reruns
            // onMeasure so the TextureView is resized for the new dimensions.
            if (player != null) {
                requestLayout();
            }
            // The field is copied into a local once, so the null check and the call see the same
            // listener even if a setter replaces it in between; every forwarding method below
            // follows this pattern.
            MediaPlayer2.VideoSizeListener vl = onVideoSizeChangedListener;
            if (vl != null) {
                vl.onVideoSizeChanged(mp, width, height);
            }
        }
    
        @Override
        public void onCompletion(MediaPlayer2 mp) {
            if (videoViewManager != null) {
                videoViewManager.onCompletion(LineVideoView.this);
            }
            MediaPlayer2.CompletionListener cl = onCompletionListener;
            if (cl != null) {
                cl.onCompletion(mp);
            }
        }
    
        @Override
        public void onPrepared2(MediaPlayer2 mp) {
            if (videoViewManager != null) {
                videoViewManager.onProgress(LineVideoView.this);
            }
            TexturePlayer.PreparedListener pl = onProgressListener;
            if (pl != null) {
                pl.onPrepared2(mp);
            }
        }
    
        /**
         * Frame-rendered events go to the manager's onPause hook and onPauseListener. Likewise
         * onSeekComplete goes to onStart and onPrepared2 to onProgress, so keep these pairings
         * when renaming either side.
         */
        @Override
        public void onFrameRendered(MediaPlayer2 mp) {
            if (videoViewManager != null) {
                videoViewManager.onPause(LineVideoView.this);
            }
            TexturePlayer.FrameRenderedListener pl = onPauseListener;
            if (pl != null) {
                pl.onFrameRendered(mp);
            }
        }
    
        @Override
        public void onSeekComplete(MediaPlayer2 mp) {
            if (videoViewManager != null) {
                videoViewManager.onStart(LineVideoView.this);
            }
            TexturePlayer.SeekCompleteListener sl = onStartListener;
            if (sl != null) {
                sl.onSeekComplete(mp);
            }
        }
    
        @Override
        public void onPrepared(MediaPlayer2 mp) {
            if (videoViewManager != null) {
                videoViewManager.onPrepared(LineVideoView.this);
            }
            MediaPlayer2.PreparedListener pl = onPreparedListener;
            if (pl != null) {
                pl.onPrepared(mp);
            }
        }
    
        @Override
        public void onResponse(MediaPlayer2 mp, int statusCode, HttpURLConnection conn, h_2 wrapper) throws Exception {
            MediaPlayer2.ResponseListener hcl = onHttpConnectionListener;
            if (hcl != null) {
                hcl.onResponse(mp, statusCode, conn, wrapper);
            }
        }
    
        @Override
        public void onBuffering(MediaPlayer2 mp, int percent) {
            MediaPlayer2.BufferingListener bl = onBufferingUpdateListener;
            if (bl != null) {
                bl.onBuffering(mp, percent);
            }
        }
    
        @Override
        public void onPositionChanged(MediaPlayer2 mp, long positionMs) {
            MediaPlayer2.PositionListener il = onInfoListener;
            if (il != null) {
                il.onPositionChanged(mp, positionMs);
            }
        }
    
        @Override
        public void onTracksChanged(u[] tracks) {
            MediaPlayer2.TracksListener tl = onTracksLoadedListener;
            if (tl != null) {
                tl.onTracksChanged(tracks);
            }
        }
    
        @Override
        public void onSeekComplete2(MediaPlayer2 mp) {
            MediaPlayer2.SeekListener sl = onSeekCompleteListener;
            if (sl != null) {
                sl.onSeekComplete2(mp);
            }
        }
    
        /**
         * The manager is told about the error in every case. The listener's answer is returned as
         * whether the error was handled, and with no listener the result is false.
         */
        @Override
        public boolean onError(MediaPlayer2 mp, Exception exception) {
            if (videoViewManager != null) {
                videoViewManager.onError(LineVideoView.this, exception);
            }
            MediaPlayer2.ErrorHandler el = onErrorListener;
            if (el != null) {
                return el.onError(mp, exception);
            }
            return false;
        }
    }
    /**
     * Renderer callback for the filtered path. It holds the player only through a WeakReference,
     * so the renderer does not keep a detached player reachable. Only the error hook does
     * anything.
     */
    private static class WeakPlayerListener implements EglRenderer.Callback {
        private final WeakReference<TexturePlayer> playerRef;

        WeakPlayerListener(TexturePlayer player, LineVideoView view) {
            playerRef = new WeakReference<TexturePlayer>(player);
            new WeakReference<LineVideoView>(view);
        }

        @Override
        public void onRendererCreated(EglRenderer renderer) {

        }

        @Override
        public void onRendererStarted(EglRenderer renderer) {

        }

        @Override
        public void onRendererReleased(EglRenderer renderer) {

        }

        /**
         * Renderer failures are wrapped in an Exception and passed to the player's notifyError; if
         * the player has already been collected the error is dropped.
         */
        @Override
        public void onRendererError(EglRenderer renderer, Throwable cause) {
            TexturePlayer player = playerRef.get();
            if (player != null) {
                player.notifyError(new Exception(cause));
            }
        }
    }
    /**
     * Surface listener for the unfiltered path, where the TextureView's own SurfaceTexture is
     * handed straight to the player.
     */
    private class SurfaceListener implements SurfaceTextureListener {
        /**
         * Set by disable() when the view is torn down. Once it is true, both callbacks return at
         * once, so a leftover listener cannot touch the player or lastDataSource.
         */
        boolean disposed = false;

        public synchronized void disable() {
            this.disposed = true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (disposed) {
                return;
            }
            // The surface is bound first; a source is then replayed only if a surface loss saved
            // one.
            if (player != null) {
                player.setSurfaceTexture(surface);
                if (lastDataSource != null) {
                    // A replay is needed when the player failed, finished, or now holds a source
                    // different from the saved one, for example after onSurfaceTextureDestroyed
                    // reset it.
                    if (player.hasFailed() || player.isEnded() || !lastDataSource.equals(player.getMediaSource())) {
                        // The saved source is not pushed when the player has no MediaSource but
                        // does have a MediaSourceProvider, so a provider-driven player keeps its
                        // provider.
                        if (player.getMediaSource() != null || player.getMediaSourceProvider() == null) {
                            player.setMediaSource(lastDataSource);
                        }
                    }
                }
            }
        }

        /**
         * Saves the current source in lastDataSource and resets the player, so playback can be
         * rebuilt when a new surface arrives. Returning false tells the TextureView not to release
         * the SurfaceTexture itself.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (disposed) {
                return false;
            }
            if (player != null) {
                lastDataSource = player.getMediaSource();
                player.reset();
            }
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
    /**
     * The same save, reset and replay logic as SurfaceListener, used on the filtered path where a
     * RenderTextureView receives the TextureView's surface.
     */
    private class TextureSurfaceCallback implements RenderTextureView.SurfaceCallback {
        boolean disposed = false;

        /**
         * Always returns false. Unless disabled, it first saves the player's source in
         * lastDataSource and resets the player.
         */
        @Override
        public synchronized boolean canRelease(RenderTextureView renderTextureView, SurfaceTexture surfaceTexture) {
            if (disposed) {
                return false;
            }
            if (player != null) {
                lastDataSource = player.getMediaSource();
                player.reset();
            }
            return false;
        }

        @Override
        public void onSurfaceChanged(RenderTextureView renderTextureView, SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public synchronized void onSurfaceCreated(RenderTextureView renderTextureView, SurfaceTexture surfaceTexture,
                                                  int width,
                                                  int height) {
            if (disposed) {
                return;
            }
            if (player != null) {
                player.setSurfaceTexture(surfaceTexture);
                if (lastDataSource != null) {
                    if (player.hasFailed() || player.isEnded() || !lastDataSource.equals(player.getMediaSource())) {
                        if (player.getMediaSource() != null || player.getMediaSourceProvider() == null) {
                            player.setMediaSource(lastDataSource);
                        }
                    }
                }
            }
        }

        public synchronized void disable() {
            this.disposed = true;
        }
    }

    /**
     * Passed with sourceOffsets to setPositionCallback when a player is attached; in this class
     * they are read only there.
     */
    protected long sourceOffset;
    protected long[] sourceOffsets;
    /**
     * Source saved when the surface is lost and replayed when a surface returns. Null means there
     * is nothing to replay. It is cleared whenever a player is attached or a source is opened.
     */
    protected MediaSource lastDataSource;

    /**
     * Listener slots read by PlayerEventForwarder on each event; any of them may be null.
     */
    protected MediaPlayer2.BufferingListener onBufferingUpdateListener;
    protected MediaPlayer2.CompletionListener onCompletionListener;
    protected MediaPlayer2.ErrorHandler onErrorListener;
    protected MediaPlayer2.TracksListener onTracksLoadedListener;
    protected MediaPlayer2.PositionListener onInfoListener;
    protected MediaPlayer2.PreparedListener onPreparedListener;
    protected MediaPlayer2.ResponseListener onHttpConnectionListener;
    protected MediaPlayer2.SeekListener onSeekCompleteListener;
    protected MediaPlayer2.VideoSizeListener onVideoSizeChangedListener;
    protected TexturePlayer.FrameRenderedListener onPauseListener;
    protected TexturePlayer.PreparedListener onProgressListener;
    protected TexturePlayer.SeekCompleteListener onStartListener;
    /**
     * Volume and the write-cache flag are kept here so they also apply to players attached later,
     * not only to the current one.
     */
    protected float volume = 1.0f;
    protected ScaleType scaleType = ScaleType.FIT_XY;
    protected boolean enableIgnoreWriteCacheException = true;
    private TextureView textureView;
    /**
     * Non-null only when a mediaFilter was set as the current TextureView was built; it is paired
     * with renderCallback.
     */
    protected RenderTextureView glRenderer;
    protected TextureSurfaceCallback renderCallback;
    protected boolean opaque = true;
    /**
     * When non-null, the next TextureView is built with a RenderTextureView that applies this
     * layer.
     */
    protected RenderLayer mediaFilter;

    private TexturePlayer player;
    private PlayerEventForwarder eventForwarder;

    /**
     * Default factory; setPlayerCreator replaces it for players created by later openDataSource
     * calls.
     */
    private PlayerFactory playerFactory = new MediaPlayerFactory();

    /**
     * Registers the forwarder for every player callback and pushes the cached volume and cache
     * flag to the player. lastDataSource is cleared so that a source saved for an earlier player
     * is never replayed into this one.
     */
    private void attachPlayer(TexturePlayer player) {
        this.player = player;
        player.setSeekCompleteListener(this.eventForwarder);
        player.setFrameRenderedListener(this.eventForwarder);
        player.setPreparedListener(this.eventForwarder);
        player.setPlaybackListener(this.eventForwarder);
        player.setErrorListener(this.eventForwarder);
        player.setAudioListener(this.eventForwarder);
        player.setDebugListener(this.eventForwarder);
        player.setMetadataListener(this.eventForwarder);
        player.setReadyListener(this.eventForwarder);
        player.setCuesListener(this.eventForwarder);
        player.setPositionCallback(this.sourceOffsets, this.sourceOffset, this.eventForwarder);
        player.setVideoListener(this.eventForwarder);
        player.setSeekListener(this.eventForwarder);
        player.setVolume(volume);
        player.setEnableIgnoreWriteCacheException(this.enableIgnoreWriteCacheException);
        this.lastDataSource = null;
    }

    /**
     * Does nothing while a TextureView exists, so callers release it first to rebuild. The filter
     * path is chosen here: with a mediaFilter, the surface goes to a RenderTextureView whose
     * callback feeds the player; otherwise a SurfaceListener feeds the player directly.
     */
    private void createTextureView(SurfaceTexture surfaceTexture) {
        // textureView && glRenderer初始化
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setOpaque(this.opaque);
            // A given SurfaceTexture is reused only when PlayerSupport reports playback enabled;
            // every caller in this class passes null.
            if (surfaceTexture != null && PlayerSupport.isPlaybackEnabled()) {
                textureView.setSurfaceTexture(surfaceTexture);
            }
            if (mediaFilter != null) {
                // The renderer's error callback captures the player attached at this moment; a
                // player attached later is not seen by this renderer.
                glRenderer = new RenderTextureView(new WeakPlayerListener(player, LineVideoView.this));
                glRenderer.setSurfaceCallback(renderCallback = new TextureSurfaceCallback());
                glRenderer.setMediaFilter(mediaFilter);
                textureView.setSurfaceTextureListener(new RenderSurfaceListener(glRenderer));
            } else {
                glRenderer = null;
                textureView.setSurfaceTextureListener(new SurfaceListener());
            }
            addView(textureView);
        }
    }
    
    /**
     * With instant, the player is reset and the current listener is disabled before the view is
     * removed, so surface callbacks during teardown return early instead of saving a source or
     * resetting again. Without instant, which only detachPlayer uses, the player field is already
     * null, so the listeners' null checks keep them inert.
     */
    private void releaseTextureView(final boolean instant) {
        if (player != null && instant) {
            player.reset();
        }
        if (textureView != null) {
            if (instant) {
                SurfaceTextureListener listener = textureView.getSurfaceTextureListener();
                // The filtered path installs a RenderSurfaceListener, so its
                // TextureSurfaceCallback is disabled through renderCallback instead.
                if (listener instanceof SurfaceListener) {
                    ((SurfaceListener)listener).disable();
                } else if (renderCallback != null) {
                    this.renderCallback.disable();
                }
            }
            removeView(textureView);
            textureView = null;
        }
    }

    public LineVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.eventForwarder = new PlayerEventForwarder();
    }

    /**
     * The field is cleared before the callbacks are removed, then the TextureView is removed, and
     * on the filtered path the filter is detached and the player reset. The returned player has no
     * callbacks into this view and is the caller's to reset or reuse; it is null when none was
     * attached.
     */
    public TexturePlayer detachPlayer() {
        TexturePlayer player = this.player;
        this.player = null;
        if (player != null) {
            player.setSeekCompleteListener(null);
            player.setFrameRenderedListener(null);
            player.setPreparedListener(null);
            player.setPlaybackListener(null);
            player.setErrorListener(null);
            player.setAudioListener(null);
            player.setDebugListener(null);
            player.setMetadataListener(null);
            player.setReadyListener(null);
            player.setCuesListener(null);
            player.setPositionCallback(null, 0L, null);
            player.setVideoListener(null);
            player.setSeekListener(null);
        }
        this.releaseTextureView(false);
        if (glRenderer != null) {
            glRenderer.setMediaFilter(null);
            renderCallback.disable();
            if (player != null) {
                player.reset();
            }
            this.glRenderer.setSurfaceCallback(null);
            this.glRenderer = null;
            this.renderCallback = null;
        }
        return player;
    }

    /**
     * Each getter reads the player field once into a local and returns 0, false or null when no
     * player is attached.
     */
    public int getCurrentPosition() {
        TexturePlayer player = this.player;
        return player != null ? player.getBufferedPercentage() : 0;
    }

    public int getDuration() {
        TexturePlayer player = this.player;
        return player != null ? player.getBufferedPosition() : 0;
    }

    public TexturePlayer getPlayer() {
        return this.player;
    }
    
    public Bitmap getTextureViewBitmap() {
        TextureView view = this.textureView;
        return view == null ? null : view.getBitmap();
    }

    public Uri getUri() {
        TexturePlayer player = this.player;
        return player != null ? player.getUri() : null;
    }

    public int getVideoHeight() {
        TexturePlayer player = this.player;
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getVideoWidth() {
        TexturePlayer player = this.player;
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Rebuilds the TextureView so a change of filter path takes effect. It records the position
     * value, the play state and the source, replaces the view, and restores the provider if there
     * is one or else the source. It then seeks back and resumes if play had been requested. It
     * does nothing without a player.
     */
    private void rebuildPlayer() {
        if (player != null) {
            int position = player.getBufferedPercentage();
            boolean wasPlaying = player.isPlayWhenReady();
            TexturePlayer.MediaSourceProvider mediaSourceProvider = player.getMediaSourceProvider();
            MediaSource mediaSource = player.getMediaSource();

            // The old renderer stops applying the filter; createTextureView below then replaces
            // glRenderer and renderCallback.
            if (this.glRenderer != null) {
                this.glRenderer.setMediaFilter(null);
                this.renderCallback.disable();
            }

            this.releaseTextureView(true);
            this.createTextureView(null);
            if (mediaSourceProvider != null) {
                player.setMediaSourceProvider(mediaSourceProvider);
            } else {
                player.setMediaSource(mediaSource);
            }

            player.seekTo(position);
            if (wasPlaying) {
                player.play();
            }
        }
    }

    public boolean isPlaying() {
        TexturePlayer player = this.player;
        return player != null ? player.isPlayWhenReady() : false;
    }

    public boolean isPrepared() {
        TexturePlayer player = this.player;
        return player != null ? player.isActiveState() : false;
    }

    /**
     * With a VideoViewManager set, the request goes to it and prepareInternal is not called here;
     * start, pause and stop split the same way.
     */
    public void prepare() {
        VideoViewManager mgr = this.videoViewManager;
        if (mgr != null) {
            mgr.prepare(this);
        } else {
            prepareInternal();
        }
    }

    void prepareInternal() {
        TexturePlayer player = this.player;
        if (player != null) {
            player.applyPendingPlay();
        }
    }

    public void stop() {
        VideoViewManager mgr = this.videoViewManager;
        if (mgr != null) {
            mgr.stop(this);
        } else {
            stopInternal();
        }
    }

    /**
     * The TextureView is released with instant, which also resets the player, before stop is
     * called.
     */
    void stopInternal() {
        this.releaseTextureView(true);
        TexturePlayer player = this.player;
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Enlarges the TextureView so the video covers the view, using -1 (MATCH_PARENT) on the axis
     * that fits, and shifts it so the overflow is split evenly. Example: a 1000x500 view with a
     * 1920x800 video gives videoRatio 2.4 > 2, width 500*2.4 = 1200 and overflow 200. The offset
     * is 0.5+100 = 100.5, so the view moves left by 100 and lp.width becomes 1200. A gap under 5
     * pixels leaves both axes at MATCH_PARENT.
     */
    void layoutCenterCrop(float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)textureView.getLayoutParams();
        lp.gravity = Gravity.CENTER;

        float videoRatio = videoWidth / videoHeight;
        float viewRatio = viewWidth / viewHeight;

        float newWidth, newHeight;
        if (videoRatio > viewRatio) {
            // 适配高度
            newWidth = viewHeight * videoRatio;
            // 存在偏差允许的情况下忽略此次调节
            if (Math.abs(viewWidth - newWidth) < 5.0f) {
                newWidth = -1;
                newHeight = -1;
                textureView.offsetLeftAndRight(0);
                textureView.offsetTopAndBottom(0);
            } else {
                // 向左偏移
                newWidth -= viewWidth;
                // Adding 0.5 before the int cast rounds half the overflow to the nearest pixel.
                float offset = 0.5f + 0.5f * newWidth;

                textureView.offsetLeftAndRight((int)-offset);
                textureView.offsetTopAndBottom(0);

                newWidth = (int)(viewHeight * videoRatio + 0.5f);
                newHeight = -1;
            }
        } else {
            // 适配宽度
            newHeight = viewWidth / videoRatio;

            // 存在偏差允许的情况下忽略此次调节
            if (Math.abs(viewHeight - newHeight) < 5.0f) {
                newHeight = -1;
                newWidth = -1;
                textureView.offsetLeftAndRight(0);
                textureView.offsetTopAndBottom(0);
            } else {
                // 向上偏移
                newHeight -= viewHeight;
                // Example: a 1000x500 view with a square video gives height 1000 and overflow 500,
                // so the offset is 250.5 and the view moves up by 250.
                float offset = 0.5f + 0.5f * newHeight;

                textureView.offsetLeftAndRight(0);
                textureView.offsetTopAndBottom((int)-offset);

                newWidth = -1;
                newHeight = (int)(viewWidth / videoRatio + 0.5f);
            }
        }

        lp.width = (int)newWidth;
        lp.height = (int)newHeight;
    }

    /**
     * Shrinks one axis so the whole video fits, lets Gravity.CENTER centre it, and clears any
     * offsets left by center-crop. Example: a 1000x500 view with a 1920x800 video gives ratio 2.4
     * > 2, so the height is (int)(416.7+0.5) = 417 and the width stays MATCH_PARENT. A result
     * within 5 pixels of the view size falls back to MATCH_PARENT.
     */
    void layoutCenterInside(float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)textureView.getLayoutParams();
        lp.gravity = Gravity.CENTER;

        float videoRatio = videoWidth / videoHeight;
        float viewRatio = viewWidth / viewHeight;

        textureView.offsetLeftAndRight(0);
        textureView.offsetTopAndBottom(0);

        float newWidth, newHeight;
        if (videoRatio > viewRatio) { // use dynamic height
            newWidth = -1;
            newHeight = (int)(viewWidth / videoRatio + 0.5f);

            if (Math.abs(viewHeight - newHeight) < 5.0f) {
                newHeight = -1;
            }
        } else { // use dynamic width
            newHeight = -1;
            newWidth = (int)(viewHeight * videoRatio + 0.5f);

            if (Math.abs(viewWidth - newWidth) < 5.0f) {
                newWidth = -1;
            }
        }
        lp.height = (int)newHeight;
        lp.width = (int)newWidth;
    }

    /**
     * Only changes the TextureView's layout params, before super.onMeasure measures the children
     * with them; without a player or TextureView the params stay as they were. The video
     * dimensions come from the player's getDuration and getCurrentPosition, the same calls that
     * getVideoWidth and getVideoHeight use.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.player != null && this.textureView != null) {
            float viewWidth = FrameLayout.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            float viewHeight = FrameLayout.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            float videoWidth = this.player.getDuration();
            float videoHeight = this.player.getCurrentPosition();

            // A zero dimension would make the ratios infinite or NaN, so the TextureView is
            // collapsed to 1x1 instead.
            if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
                layoutZeroSize();
            } else {
                switch (scaleType) {
                case FIT_XY: {
                    layoutFitXY();
                }
                    break;
                case CENTER_CROP: {
                    layoutCenterCrop(viewWidth, viewHeight, videoWidth, videoHeight);
                }
                    break;
                case CENTER_INSIDE: {
                    layoutCenterInside(viewWidth, viewHeight, videoWidth, videoHeight);
                }
                    break;
                default:
                    break;
                }

            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    void layoutZeroSize() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)textureView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        textureView.offsetLeftAndRight(0);
        textureView.offsetTopAndBottom(0);

        lp.width = 1;
        lp.height = 1;
    }

    void layoutFitXY() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)textureView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        textureView.offsetLeftAndRight(0);
        textureView.offsetTopAndBottom(0);

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Compares the target with the player's getBufferedPercentage value, the same value
     * rebuildPlayer saves as the position, and ignores a seek less than 1000 away. For example, at
     * 5000 a seek to 5600 is dropped and a seek to 6000 goes through.
     */
    public void seekTo(int timeOfMS) {
        if (this.player == null) {
            return;
        }
        int duration = this.player.getBufferedPercentage();
        if (Math.abs(duration - timeOfMS) < 1000) {
            return;
        }
        player.seekTo(timeOfMS);
    }

    /**
     * A missing or not-ready player is replaced: the old one is detached and reset, and a new one
     * is created on the main Looper. A ready player that holds an equal source, has not failed or
     * ended, and has a TextureView is left alone. Otherwise the TextureView is rebuilt and the
     * source is set.
     */
    public void openDataSource(Uri uri, Map<String, String> headers, String userAgent) {
        MediaSource dataSource = new MediaSource(uri, headers, userAgent);
        if (player == null || !player.isReady()) {
            if (player != null) {
                this.detachPlayer().reset();
            }
            this.attachPlayer(this.playerFactory.createPlayer(this.getContext(), Looper.getMainLooper()));
        } else if (!player.hasFailed() && !player.isEnded() && dataSource.equals(player.getMediaSource()) && textureView != null) {
            return;
        }
        this.releaseTextureView(true);
        this.createTextureView(null);
        // Cleared here too because a reused player skips attachPlayer, and a stale saved source
        // would otherwise be replayed by the next surface callback.
        this.lastDataSource = null;
        player.setMediaSource(dataSource);
    }

    public void setDataSource(Uri uri) {
        this.openDataSource(uri, null, null);
    }

    public void setDataSource(String uri) {
        this.openDataSource(Uri.parse(uri), null, null);
    }

    public void setEnableIgnoreWriteCacheException(boolean enable) {
        this.enableIgnoreWriteCacheException = enable;

        TexturePlayer player = this.player;
        if (player != null) {
            player.setEnableIgnoreWriteCacheException(enable);
        }
    }

    /**
     * The layer is swapped in place only when a renderer exists and the new layer is non-null.
     * Adding the first filter or removing it needs the other surface path, so the TextureView is
     * rebuilt. Without a player, the layer is only stored for the next createTextureView.
     */
    public void setMediaFilter(RenderLayer mediaFilter) {
        if (this.mediaFilter == mediaFilter) {
            return;
        }

        this.mediaFilter = mediaFilter;

        if (this.glRenderer != null && mediaFilter != null) {
            this.glRenderer.setMediaFilter(mediaFilter);
        } else {
            this.rebuildPlayer();
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer2.BufferingListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnCompletionListener(MediaPlayer2.CompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer2.ErrorHandler onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnHttpConnectionListener(MediaPlayer2.ResponseListener listener) {
        this.onHttpConnectionListener = listener;
    }

    public void setOnInfoListener(MediaPlayer2.MetadataListener onInfoListener) {
    }

    public void setOnPauseListener(TexturePlayer.FrameRenderedListener onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    public void setOnPreparedListener(MediaPlayer2.PreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnProgressListener(TexturePlayer.PreparedListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setOnSeekCompleteListener(MediaPlayer2.SeekListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnStartListener(TexturePlayer.SeekCompleteListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public void setOnTracksLoadedListener(MediaPlayer2.TracksListener onTracksLoadedListener) {
        this.onTracksLoadedListener = onTracksLoadedListener;
    }

    public void setOnVideoSizeChangedListener(MediaPlayer2.VideoSizeListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * Stored so that TextureViews created later get the same setting.
     */
    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
        if (textureView != null) {
            textureView.setOpaque(this.opaque);
        }
    }

    public void setPlayerCreator(PlayerFactory playerCreator) {
        this.playerFactory = playerCreator;
    }

    /**
     * Only an actual change calls requestLayout, which reruns onMeasure with the new mode.
     */
    public void setScaleType(ScaleType scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            requestLayout();
        }
    }

    void setVideoViewManager(VideoViewManager mgr) {
        this.videoViewManager = mgr;
    }
    
    public void setVolume(float volume) {
        this.volume = volume;
        TexturePlayer player = this.player;
        if (player != null) {
            player.setVolume(volume);
        }
    }
    
    public void start() {
        VideoViewManager mgr = this.videoViewManager;
        if (mgr != null) {
            mgr.start(this);
        } else {
            startInternal();
        }
    }
    
    void startInternal() {
        TexturePlayer player = this.player;
        if (player != null) {
            player.play();
        }
    }
    
    public void pause() {
        VideoViewManager mgr = this.videoViewManager;
        if (mgr != null) {
            mgr.pause(this);
        } else {
            pauseInternal();
        }

    }
    
    void pauseInternal() {
        TexturePlayer player = this.player;
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Null unless setVideoViewManager was called; read by the forwarder and by prepare, start,
     * pause and stop.
     */
    private VideoViewManager videoViewManager;
}
