/*
 * Decodes one track of a media file and redraws each decoded video frame through a GL filter chain
 * onto an encoder's input surface. The constructor works out the render sizes and the output frame
 * interval. initEgl builds an EGL context and window surface on the encoder surface, and
 * configureDecoder builds the render pipeline, its textures and filters, and the SurfaceTexture
 * that the decoder writes into. After that, drainExtractor feeds compressed samples to the
 * decoder, and drainDecoder pulls decoded frames, drops surplus ones to match the output rate,
 * draws the rest and swaps them to the encoder with their timestamp. The end flags, the Timer and
 * both surface wrappers carry state between calls, and release tears it all down.
 */
package transcode;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.fragment.app.c0_2;

import callback.ClickCallback;

import com.linecorp.recorder.effect.VideoAvatarFramesDecoration;
import com.linecorp.recorder.effect.VideoDecoration;
import com.linecorp.recorder.effect.VideoMultipleFramesDecoration;
import com.linecorp.recorder.effect.VideoSingleFrameDecoration;

import command.RenderCommand;

import config.SizeInfo;

import core.TranscodingCoreInfo;

import draw.DrawPipeline;
import draw.GlErrorChecker;
import draw.MatrixConstants;

import drawable.DrawableProvider;

import effect.ApplyFilterRunnable;
import effect.ClearFilterRunnable;
import effect.DecorationFilter;

import exception.MimeTypeException;

import extractor.ExtractorWrapper;

import app.gl.AnimatedFrameFilter;
import app.gl.ApplyRectRunnable;
import app.gl.ApplyRotationRunnable;
import app.gl.DrawableOverlayFilter;
import app.gl.FileImageFilter;
import app.gl.NativeEglFilter;
import app.gl.PairedTextureFilter;
import app.gl.RotatedLayerFilter;

import app.media2.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.focus.FocusMediaUtils;

import params.RenderParams;

import render.DecoderSurfaceWrapper;
import render.RenderPipeline;
import render.Timer;

import text.TextUtils2;

import texture.DrawContext;
import texture.FrameSize;
import texture.TextureHandle;
import texture.TextureParams;

import transform.RenderTransform;

import trim.TrimRange;

public final class ExtractorAndDecoder implements TranscodeStage {
    public final ExtractorWrapper extractor;
    public final MediaFormat format;
    /**
     * Index of the track this stage decodes. Samples of other tracks are left unread in
     * drainExtractor, and a negative value skips track selection in configureDecoder.
     */
    public final int trackIndex;
    /**
     * May be null. Only its endUs cuts input in drainExtractor, while its startUs shifts the time
     * that drawFrame gives to decorations.
     */
    public final TrimRange trimRange;
    public final RenderParams renderParams;
    /**
     * Reused by every dequeueOutputBuffer call in drainDecoder, so its fields describe only the
     * most recent output buffer.
     */
    public final MediaCodec.BufferInfo bufferInfo;
    /**
     * Frame pacing state that drainDecoder reads and updates for every output buffer.
     */
    public final Timer timer;
    /**
     * Created in configureDecoder; drainExtractor and drainDecoder throw an Error while it is
     * still null.
     */
    public MediaCodec decoder;
    /**
     * Decoder-side surface wrapper: created in the constructor, filled in by configureDecoder and
     * set to null by release.
     */
    public DecoderSurfaceWrapper decoderSurface;
    /**
     * Set by initEgl only once a context and window surface exist; drainDecoder throws without it
     * because it stamps and swaps frames through it.
     */
    public c0_2 encoderSurface;
    /**
     * Set once an end-of-stream buffer has been queued; after that drainExtractor returns 0 at
     * once.
     */
    public boolean inputEnded;
    /**
     * Set when the decoder hands back its end-of-stream buffer; after that drainDecoder returns 0
     * at once.
     */
    public boolean outputEnded;
    /**
     * Lets release call stop only on a codec whose start has returned.
     */
    public boolean decoderStarted;
    /**
     * Fired once by drainDecoder when the end-of-stream buffer arrives; may be null.
     */
    public ClickCallback<Unit> listener;

    public ExtractorAndDecoder(
            ExtractorWrapper extractor,
            MediaFormat mediaFormat,
            int trackIndex,
            MediaFormat outputFormat,
            TranscodingCoreInfo transcodingCoreInfo
    ) {
        this.extractor = extractor;
        this.format = mediaFormat;
        this.trackIndex = trackIndex;
        this.trimRange = transcodingCoreInfo.trimRange;
        this.timer = new Timer();


        int videoWidth = FocusMediaUtils.getVideoWidth(mediaFormat);
        int videoHeight = FocusMediaUtils.getVideoHeight(mediaFormat);
        SizeInfo sizeInfo = transcodingCoreInfo.sizeInfo;
        // A missing mime type becomes an empty string, which fails the video/ prefix test and
        // yields -1 sizes unless an explicit size or a crop rect is set.
        String mime = mediaFormat.getString("mime");
        if (mime == null) {
            mime = "";
        }
        // An explicit output size wins, then the crop rect, then the (rotated) source video size.
        int width = (sizeInfo.size == null || sizeInfo.size.getWidth() <= 0)
                ? transcodingCoreInfo.cropRect.isEmpty() ? (!TextUtils2.startsWith(mime, "video/", false) || !mediaFormat.containsKey("width") ? -1 : (!mediaFormat.containsKey("rotation-degrees") || (mediaFormat.getInteger("rotation-degrees") != 90 && mediaFormat.getInteger("rotation-degrees") != 270)) ? mediaFormat.getInteger("width") : mediaFormat.getInteger("height")) : transcodingCoreInfo.cropRect.width()
                : sizeInfo.size.getWidth();
        // Example with no explicit size and an empty crop: a video/avc format of 1920 by 1080 with
        // rotation-degrees 90 gives width 1080 and height 1920, while rotation 0 or 180 keeps 1920
        // by 1080. A non-video mime gives -1 for both.
        int height = (sizeInfo.size == null || sizeInfo.size.getHeight() <= 0)
                ? transcodingCoreInfo.cropRect.isEmpty() ? (!TextUtils2.startsWith(mime, "video/", false) ? -1 : (!mediaFormat.containsKey("height") || !mediaFormat.containsKey("rotation-degrees") || (mediaFormat.getInteger("rotation-degrees") != 90 && mediaFormat.getInteger("rotation-degrees") != 270)) ? mediaFormat.getInteger("height") : mediaFormat.getInteger("width")) : transcodingCoreInfo.cropRect.height()
                : sizeInfo.size.getHeight();
        int outputWidth = FocusMediaUtils.getVideoWidth(outputFormat);
        int outputHeight = FocusMediaUtils.getVideoHeight(outputFormat);
        // Read here because configureDecoder later writes 0 into rotation-degrees of this same
        // format object; reading it after that would lose the source rotation.
        int rotationDegrees = FocusMediaUtils.getRotationDegrees(mediaFormat);
        int outputRotationDegrees = FocusMediaUtils.getRotationDegrees(outputFormat);
        Rect cropRect = transcodingCoreInfo.cropRect;
        DrawableProvider drawableProvider = sizeInfo.drawableProvider;
        RenderTransform transform = sizeInfo.transform;
        // Bundles the decoded size, the target size, the encoder size, both rotations, the crop
        // rect, the drawable provider and the transform; configureDecoder passes it to
        // RenderPipeline.
        this.renderParams = new RenderParams(
                videoWidth, videoHeight, width, height, outputWidth, outputHeight,
                rotationDegrees, outputRotationDegrees, cropRect, drawableProvider, transform
        );


        this.bufferInfo = new MediaCodec.BufferInfo();
        // The EGL fields start as the no-display, no-context and no-surface sentinels; release
        // destroys them only if the display has been replaced by a real one.
        DecoderSurfaceWrapper surfaceWrapper = new DecoderSurfaceWrapper();
        surfaceWrapper.display = EGL14.EGL_NO_DISPLAY;
        surfaceWrapper.context = EGL14.EGL_NO_CONTEXT;
        surfaceWrapper.eglSurface = EGL14.EGL_NO_SURFACE;
        // Monitor that drainDecoder waits on until the wrapper reports a newly decoded frame.
        surfaceWrapper.frameLock = new Object();
        this.decoderSurface = surfaceWrapper;
        // The output format must contain frame-rate, or getInteger throws. Example: 30 fps gives
        // 1000000 / 30, about 33333 microseconds between output frames, which drainDecoder uses to
        // drop surplus frames.
        float frameRate = outputFormat.getInteger("frame-rate");
        Timer timer = this.timer;
        timer.frameIntervalUs = (float) (TimeUnit.SECONDS.toMicros(1) / frameRate);
        DecoderSurfaceWrapper decoderSurfaceWrapper = this.decoderSurface;
        // The SizeInfo is kept on the wrapper so that configureDecoder can build filters from its
        // overlay and decorations.
        if (decoderSurfaceWrapper != null) {
            decoderSurfaceWrapper.sizeInfo = sizeInfo;
        }
    }

    @Override // transcode.TranscodeStage
    public void setListener(ClickCallback<Unit> clickCallback) {
        this.listener = clickCallback;
    }

    @Override // transcode.TranscodeStage
    public int drainExtractor() {
        int flags = 0;
        if (this.inputEnded) {
            return 0;
        }
        ExtractorWrapper extractorWrapper = this.extractor;
        MediaExtractor mediaExtractor = extractorWrapper.mediaExtractor;
        if (mediaExtractor == null) {
            throw new IllegalStateException("mediaExtractor is null.".toString());
        }
        // Track index and time are read before anything is consumed; the extractor advances only
        // after a sample of this track has been queued.
        int sampleTrackIndex = mediaExtractor.getSampleTrackIndex();
        MediaExtractor mediaExtractor2 = extractorWrapper.mediaExtractor;
        if (mediaExtractor2 == null) {
            throw new IllegalStateException("mediaExtractor is null.".toString());
        }
        long sampleTime = mediaExtractor2.getSampleTime();
        // A sample of another track is left unread at the extractor's head, and the call reports
        // no progress.
        if (sampleTrackIndex >= 0 && sampleTrackIndex != this.trackIndex) {
            return 0;
        }
        MediaCodec mediaCodec = this.decoder;
        if (mediaCodec == null) {
            throw new Error("Decoder shouldn't be null.");
        }
        // A timeout of 0 makes this non-blocking; a negative index means no input buffer is free
        // yet.
        int dequeueInputBuffer = mediaCodec.dequeueInputBuffer(0L);
        if (dequeueInputBuffer < 0) {
            return 0;
        }
        TrimRange trimRange = this.trimRange;
        // Only the trim end is checked here. Example: with endUs 5000000, a sample at 5033000
        // unselects the track and queues an empty buffer with the end-of-stream flag in place of
        // the sample.
        if (trimRange != null) {
            if (sampleTime > trimRange.endUs) {
                if (sampleTrackIndex > -1) {
                    MediaExtractor mediaExtractor3 = extractorWrapper.mediaExtractor;
                    if (mediaExtractor3 != null) {
                        mediaExtractor3.unselectTrack(sampleTrackIndex);
                    }
                }
                this.inputEnded = true;
                mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0L, 4);
                return 0;
            }
        }
        // A negative track index means the extractor has no samples left, so the decoder gets an
        // end-of-stream buffer.
        if (sampleTrackIndex < 0) {
            this.inputEnded = true;
            mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0L, 4);
            return 0;
        }
        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(dequeueInputBuffer);
        if (inputBuffer == null) {
            throw new Error("decoderInputBuffer shouldn't be null.");
        }
        // The value readSampleData returns is used as the size queued to the decoder.
        int readSampleData = extractorWrapper.readSampleData(inputBuffer);

        // Key-frame samples are queued with flag 1 and all others with 0.
        if (extractorWrapper.isKeyFrame()) {
            flags = 1;
        }
        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, sampleTime, flags);
        Log.d("V_ExtractorAndDecoder", "drainExtractor: pts=" + sampleTime);
        MediaExtractor mediaExtractor5 = extractorWrapper.mediaExtractor;
        if (mediaExtractor5 != null) {
            // The extractor advances only after queueing, so a sample that found no free input
            // buffer is retried on the next call.
            mediaExtractor5.advance();
        }
        return 2;
    }

    @Override // transcode.TranscodeStage
    public int drainDecoder() {
        if (this.outputEnded) {
            return 0;
        }
        MediaCodec mediaCodec = this.decoder;
        if (mediaCodec == null) {
            throw new Error("decoder shouldn't be null.");
        }
        DecoderSurfaceWrapper decoderSurfaceWrapper = this.decoderSurface;
        if (decoderSurfaceWrapper == null) {
            throw new Error("decoderOutputSurfaceWrapper shouldn't be null.");
        }
        c0_2 eglSurfaceWrapper = this.encoderSurface;
        if (eglSurfaceWrapper == null) {
            throw new Error("encoderInputSurfaceWrapper shouldn't be null.");
        }

        // -2 and -3 are MediaCodec's format-changed and buffers-changed notices; -1 means no
        // output is ready within the zero timeout.
        int dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(this.bufferInfo, 0L);
        if (dequeueOutputBuffer == -3 || dequeueOutputBuffer == -2) {
            return 1;
        }
        if (dequeueOutputBuffer == -1) {
            return 0;
        }
        // On the end-of-stream flag, the listener fires and the size is forced to 0, so this last
        // buffer goes through pacing and is released without being rendered.
        if ((this.bufferInfo.flags & 4) != 0) {
            ClickCallback<Unit> clickCallback = this.listener;
            if (clickCallback != null) {
                clickCallback.onClick();
            }
            this.outputEnded = true;
            this.bufferInfo.size = 0;
        }
        // Only buffers that carry data are rendered to the SurfaceTexture and drawn.
        boolean render = bufferInfo.size > 0;
        Timer timer = this.timer;
        long ptsUs = this.bufferInfo.presentationTimeUs;
        // The gap since the previous output buffer counts dropped buffers too, because
        // lastPresentationTimeUs is updated before the drop decision.
        long frameDeltaUs = ptsUs - timer.lastPresentationTimeUs;
        timer.lastPresentationTimeUs = ptsUs;

        if (ptsUs - timer.lastSyncTimeUs > TimeUnit.SECONDS.toMicros(1)) {
            timer.lastSyncTimeUs = ptsUs;
        }
        // Frames arriving faster than the output frame rate are skipped.
        float acumulatedDelay = timer.accumulatedDelayUs;
        float frameIntervalUs = timer.frameIntervalUs;
        // The debt grows each frame by the output interval minus the source gap. Example: a 30 fps
        // output (about 33333 us) from a 60 fps source (gaps of about 16667 us) adds about 16666
        // per frame, so the debt goes 16666, 33332, 49998.
        float delay = frameIntervalUs - frameDeltaUs + acumulatedDelay;
        timer.accumulatedDelayUs = delay;
        // Once the debt exceeds one interval, this frame is dropped and one interval is taken off:
        // 49998 falls to about 16665, so roughly every other frame is dropped. A source slower
        // than the output drives the debt negative, and then nothing is dropped.
        if (Float.NEGATIVE_INFINITY != delay && delay > frameIntervalUs) {
            timer.accumulatedDelayUs = delay - frameIntervalUs;
            // A dropped buffer goes back to the codec unrendered, with no frame wait and no draw.
            mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, false);
            return 0;
        }
        // Releasing with render true sends the decoded image to the SurfaceTexture created in
        // configureDecoder, and the wait below depends on that.
        mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, render);

        Log.d("V_ExtractorAndDecoder", "drainDecoder: pts=" + bufferInfo.presentationTimeUs);
        if (render) {
            // Waits until frameAvailable is set on the wrapper, which configureDecoder registers
            // as the SurfaceTexture's frame-available listener. A single wait of up to 10 seconds
            // that ends with the flag still false throws, and so does an interrupt. The flag is
            // cleared afterwards so that the next rendered buffer waits for its own frame.
            synchronized (decoderSurfaceWrapper.frameLock) {
                while (!decoderSurfaceWrapper.frameAvailable) {
                    try {
                        decoderSurfaceWrapper.frameLock.wait(10000L);
                        if (!decoderSurfaceWrapper.frameAvailable) {
                            throw new RuntimeException("Surface frame wait timed out");
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                decoderSurfaceWrapper.frameAvailable = false;
            }
            RenderPipeline targetSurface = decoderSurfaceWrapper.renderer;
            targetSurface.getClass();
            RenderPipeline.trace("before updateTexImage");
            // Latches the newest decoded image into the input texture; it has to run on the thread
            // whose EGL context is current, the one initEgl set up.
            decoderSurfaceWrapper.surfaceTexture.updateTexImage();

            TrimRange trimRange = this.trimRange;
            long startUs = trimRange != null ? trimRange.startUs : 0L;
            // Decorations are timed from the trim start, while the encoder gets the unshifted
            // time. Example: startUs 2000000 and a buffer at 2500000 give drawFrame 500000
            // microseconds, but the encoder stamp below is 2500000000 nanoseconds.
            long presentationTimeUs = bufferInfo.presentationTimeUs - startUs;

            drawFrame(targetSurface, decoderSurfaceWrapper.surfaceTexture, presentationTimeUs);
            long presentationTimeNs = TimeUnit.MICROSECONDS.toNanos(bufferInfo.presentationTimeUs);
            EGLDisplay eglDisplay = (EGLDisplay) eglSurfaceWrapper.a;
            Object eglSurface = eglSurfaceWrapper.c_5;
            // The presentation time is set on the encoder's window surface before eglSwapBuffers,
            // which submits the drawn frame with that time.
            EGLExt.eglPresentationTimeANDROID(eglDisplay, (EGLSurface) eglSurface, presentationTimeNs);
            EGL14.eglSwapBuffers((EGLDisplay) eglSurfaceWrapper.a, (EGLSurface) eglSurface);
        }
        return 2;
    }

    @Override // transcode.TranscodeStage
    public void configureDecoder() {
        int extractorTrackIndex = this.trackIndex;
        ExtractorWrapper extractorWrapper = this.extractor;
        if (extractorTrackIndex > -1) {
            MediaExtractor mediaExtractor = extractorWrapper.mediaExtractor;
            if (mediaExtractor != null) {
                mediaExtractor.selectTrack(extractorTrackIndex);
            }
        }
        MediaFormat mediaFormat = this.format;
        // The filter chain below applies the pipeline's rotation, so the rotation is cleared from
        // the format the decoder is configured with. This mutates the format object that was
        // passed to the constructor.
        if (mediaFormat.containsKey("rotation-degrees")) {
            mediaFormat.setInteger("rotation-degrees", 0);
        }

        try {
            String mime = mediaFormat.getString("mime");
            if (mime == null) {
                // A missing mime type throws MimeTypeException before any codec is created; an
                // IOException from codec creation is rethrown as IllegalStateException.
                throw new MimeTypeException("mimeType is null.");
            }
            this.decoder = MediaCodec.createDecoderByType(mime);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        DecoderSurfaceWrapper decoderSurfaceWrapper = this.decoderSurface;

        if (decoderSurfaceWrapper != null) {
            SizeInfo sizeInfo = decoderSurfaceWrapper.sizeInfo;
            RenderParams renderParams = this.renderParams;
            RenderPipeline renderPipeline = new RenderPipeline(renderParams, sizeInfo);
            decoderSurfaceWrapper.renderer = renderPipeline;

            // The GL objects here are made in whatever EGL context is current on this thread,
            // which initEgl provides. This input texture is described but not allocated, because
            // its id becomes the SurfaceTexture's texture further down.
            TextureParams textureParams = new TextureParams();
            textureParams.target = 36197;
            int textureWidth = renderPipeline.oesTextureWidth;
            textureParams.width = textureWidth;
            int textureHeight = renderPipeline.oesTextureHeight;
            textureParams.height = textureHeight;
            int minFilter = 9729;
            textureParams.minFilter = minFilter;
            int magFilter = 9729;
            textureParams.magFilter = magFilter;
            TextureHandle textureHandle = new TextureHandle(textureParams);
            GlErrorChecker.checkError("createTexture with width height");
            renderPipeline.inputTexture = textureHandle;
            int width = renderPipeline.frameWidth;
            int height = renderPipeline.frameHeight;
            FrameSize drawContextFrameSize = new FrameSize(width, height);
            renderPipeline.frameSize = drawContextFrameSize;

            // The second texture is allocated with the pipeline's texture size and becomes the
            // draw target.
            TextureParams textureParams2 = new TextureParams();
            textureParams2.target = 3553;
            int textureWidth2 = renderPipeline.textureWidth;
            textureParams2.width = textureWidth2;
            int textureHeight2 = renderPipeline.textureHeight;
            textureParams2.height = textureHeight2;
            int minFilter2 = 9729;
            textureParams2.minFilter = minFilter2;
            int magFilter2 = 9729;
            textureParams2.magFilter = magFilter2;
            TextureHandle textureHandle2 = new TextureHandle(textureParams2);
            textureHandle2.allocate();
            GlErrorChecker.checkError("createTexture with width height");
            // DrawContext wraps the allocated texture, and DrawPipeline is then built from the
            // DrawContext's frameTexture; the null check below throws if either is missing.
            renderPipeline.drawContext = new DrawContext(textureHandle2);

            DrawContext drawContext = renderPipeline.drawContext;
            TextureHandle dstTexture;
            if (drawContext == null || (dstTexture = drawContext.frameTexture) == null) {
                throw new Error("dstFrameBuffer should not be null");
            }

            FrameSize srcFrameSize = renderPipeline.frameSize;
            int orientation = renderPipeline.orientation;
            DrawPipeline drawPipeline = new DrawPipeline(dstTexture, srcFrameSize, orientation);
            renderPipeline.drawPipeline = drawPipeline;
            RenderPipeline.trace("createSurface init");

            renderPipeline.prepare();
            NativeEglFilter filterChain = renderPipeline.filterChain;
            if (filterChain != null) {
                // The chain is initialized on the draw context and attached to the input texture
                // before any filter is posted; release detaches it with the same pair.
                filterChain.initialize(renderPipeline.drawContext, true);
            }
            NativeEglFilter filterChain2 = renderPipeline.filterChain;
            if (filterChain2 != null) {
                filterChain2.attach(renderPipeline.drawContext, renderPipeline.inputTexture);
            }
            NativeEglFilter filterChain3 = renderPipeline.filterChain;

            int rotation = renderPipeline.rotation;
            if (filterChain3 != null) {
                // The rotation is posted as a runnable on the chain, as is each filter added
                // below, rather than being applied at once.
                ApplyRotationRunnable runnable = new ApplyRotationRunnable(filterChain3, rotation);
                filterChain3.post(runnable);
            }

            renderPipeline.prepare();
            if (sizeInfo != null) {
                // With an overlay, a drawable overlay filter is posted first, then a rotated layer
                // sized to the input texture, with the same rotation and the pipeline's transform.
                if (sizeInfo.hasOverlay()) {
                    DrawableProvider drawableProvider = renderPipeline.drawableProvider;
                    DrawableOverlayFilter drawableOverlayFilter = new DrawableOverlayFilter(drawableProvider);
                    NativeEglFilter nativeEglFilter = renderPipeline.filterChain;
                    if (nativeEglFilter != null) {
                        nativeEglFilter.post(new ApplyFilterRunnable(nativeEglFilter, drawableOverlayFilter));
                    }
                    RotatedLayerFilter rotatedLayerFilter = new RotatedLayerFilter();
                    rotatedLayerFilter.width = textureWidth;
                    rotatedLayerFilter.height = textureHeight;
                    rotatedLayerFilter.rotation = rotation;
                    rotatedLayerFilter.transform = renderPipeline.transform;
                    NativeEglFilter nativeEglFilter2 = renderPipeline.filterChain;
                    if (nativeEglFilter2 != null) {
                        nativeEglFilter2.post(new ApplyFilterRunnable(nativeEglFilter2, rotatedLayerFilter));
                    }
                }

                if (!sizeInfo.decorations.isEmpty()) {
                    ArrayList<AnimatedFrameFilter> animatedFrameFilters = new ArrayList<>();
                    renderPipeline.animatedFrameFilters = animatedFrameFilters;
                    renderPipeline.avatarFilter = null;

                    // Single-frame decorations become FileImageFilter. Multi-frame ones become
                    // AnimatedFrameFilter only when their path is a directory. Avatar decorations
                    // are skipped, and any other decoration type throws.
                    for (VideoDecoration videoDecoration : sizeInfo.decorations) {
                        DecorationFilter decorationFilter;
                        if (videoDecoration instanceof VideoSingleFrameDecoration) {
                            decorationFilter = new FileImageFilter(videoDecoration.Q0());
                        } else if (videoDecoration instanceof VideoMultipleFramesDecoration) {
                            String framesPath = videoDecoration.Q0();
                            if (new File(framesPath).isDirectory()) {
                                decorationFilter = new AnimatedFrameFilter((VideoMultipleFramesDecoration) videoDecoration);
                            } else {
                                decorationFilter = null;
                            }
                        } else {
                            if (!(videoDecoration instanceof VideoAvatarFramesDecoration)) {
                                String message = "This case isn't included.".toString();
                                throw new IllegalStateException(message);
                            }
                            decorationFilter = null;
                        }
                        if (decorationFilter == null) {
                            continue;
                        }
                        // Animated filters are collected for per-frame stepping in drawFrame. Only
                        // one PairedTextureFilter may be set, and a second one throws. Each
                        // non-null filter is then posted to the chain.
                        if (decorationFilter instanceof AnimatedFrameFilter) {
                            animatedFrameFilters.add((AnimatedFrameFilter) decorationFilter);
                        } else if (decorationFilter instanceof PairedTextureFilter) {
                            if (renderPipeline.avatarFilter != null) {
                                String message = "Only one TextureAvatarMediaFilter is allowed.".toString();
                                throw new IllegalStateException(message);
                            }
                            renderPipeline.avatarFilter = (PairedTextureFilter) decorationFilter;
                        }

                        NativeEglFilter filterChain6 = renderPipeline.filterChain;
                        if (filterChain6 != null) {
                            filterChain6.post(new ApplyFilterRunnable(filterChain6, decorationFilter));
                        }
                    }
                }

                if (sizeInfo.hasOverlay()) {
                    NativeEglFilter filterChain7 = renderPipeline.filterChain;
                    if (filterChain7 != null) {
                        filterChain7.post(new ClearFilterRunnable(filterChain7));
                    }

                    if (renderPipeline.avatarFilter != null) {
                        MediaUtils.createMutableTexture(3553, 100, 100);
                        throw null;
                    }
                }
            }
            renderPipeline.prepare();
            Rect rect = renderPipeline.cropRect;
            // A non-empty crop rect is posted to the chain as a RectF after all the other filters.
            if (!rect.isEmpty()) {
                NativeEglFilter filterChain8 = renderPipeline.filterChain;
                if (filterChain8 != null) {
                    RectF rectF = new RectF(rect);
                    filterChain8.post(new ApplyRectRunnable(filterChain8, rectF));
                }
            }
            RenderPipeline.trace("createSurface init mediafilter");
            int textureId = -1;
            TextureHandle inputTexture = decoderSurfaceWrapper.renderer.inputTexture;
            if (inputTexture != null) {
                textureId = inputTexture.id.intValue();
            }
            decoderSurfaceWrapper.surfaceTexture = new SurfaceTexture(textureId);
            // The wrapper itself listens for new frames, and drainDecoder waits on its flag; the
            // Surface wrapping this SurfaceTexture is what the decoder renders into.
            decoderSurfaceWrapper.surfaceTexture.setOnFrameAvailableListener(decoderSurfaceWrapper);
            SurfaceTexture surfaceTexture = decoderSurfaceWrapper.surfaceTexture;
            decoderSurfaceWrapper.surface = new Surface(surfaceTexture);
        }
        DecoderSurfaceWrapper decoderSurfaceWrapper2 = this.decoderSurface;
        Surface surface = decoderSurfaceWrapper2 != null ? decoderSurfaceWrapper2.surface : null;
        // Without the decoder surface wrapper there is no output Surface, and configuration stops
        // with an Error.
        if (surface == null) {
            throw new Error("surface is null.");
        }
        MediaCodec mediaCodec = this.decoder;
        if (mediaCodec != null) {
            mediaCodec.configure(mediaFormat, surface, null, 0);
            mediaCodec.start();
            // Set only after start returns, so release never stops a codec whose start threw.
            this.decoderStarted = true;
        }
    }

    @Override // transcode.TranscodeStage
    public void initEgl(Surface surface) {
        // The c0_2 object holds the display in a, the context in b, the window surface in c_5 and
        // the Surface in d, all starting as EGL sentinels.
        c0_2 eglSurfaceWrapper = new c0_2();
        eglSurfaceWrapper.a = EGL14.EGL_NO_DISPLAY;
        eglSurfaceWrapper.b = EGL14.EGL_NO_CONTEXT;
        eglSurfaceWrapper.c_5 = EGL14.EGL_NO_SURFACE;
        eglSurfaceWrapper.d = surface;

        EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
        eglSurfaceWrapper.a = eglDisplay;
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }

        int[] version = new int[2];
        // The major version goes into slot 0 and the minor version into slot 1 of the same array.
        boolean eglInitialized = EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        if (eglInitialized) {
            // One matching config is requested, and configs[0] is used for both the context and
            // the window surface; the error text names it RGB888 plus recordable for ES2.
            int[] configAttributes = {12324, 8, 12323, 8, 12322, 8, 12352, 4, 12610, 1, 12344};
            EGLConfig[] configs = new EGLConfig[1];
            int[] num_config = new int[1];
            if (!EGL14.eglChooseConfig((EGLDisplay) eglSurfaceWrapper.a, configAttributes, 0, configs, 0, configs.length, num_config, 0)) {
                throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
            }
            int[] context_attributes = {12440, 2, 12344};
            // The context is created without sharing any other context.
            EGLContext eglCreateContext = EGL14.eglCreateContext((EGLDisplay) eglSurfaceWrapper.a, configs[0], EGL14.EGL_NO_CONTEXT, context_attributes, 0);
            eglSurfaceWrapper.b = eglCreateContext;
            c0_2.b("eglCreateContext");
            if ((EGLContext) eglSurfaceWrapper.b == null) {
                throw new RuntimeException("null context");
            }
            int[] surface_attributes = {12344}; // EGL14.EGL_NONE
            EGLSurface eglCreateWindowSurface = EGL14.eglCreateWindowSurface((EGLDisplay) eglSurfaceWrapper.a, configs[0], (Surface) eglSurfaceWrapper.d, surface_attributes, 0);
            eglSurfaceWrapper.c_5 = eglCreateWindowSurface;
            c0_2.b("eglCreateWindowSurface");
            if ((EGLSurface) eglSurfaceWrapper.c_5 == null) {
                throw new RuntimeException("surface was null");
            }
            this.encoderSurface = eglSurfaceWrapper;

            // The window surface is made current for both drawing and reading.
            boolean eglMakeCurrent = EGL14.eglMakeCurrent((EGLDisplay) eglSurfaceWrapper.a, eglCreateWindowSurface, eglCreateWindowSurface, (EGLContext) eglSurfaceWrapper.b);
            if (!eglMakeCurrent) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
        } else {
            eglSurfaceWrapper.a = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
    }

    /**
     * Renders the image just latched into the input texture. The SurfaceTexture transform becomes
     * a RenderCommand, animated decorations step toward presentationTimeUs, the filter chain draws
     * into the draw context, and DrawPipeline draws into its frame buffer. glFinish then blocks
     * until GL is done, before drainDecoder stamps and swaps the encoder surface.
     */
    private void drawFrame(RenderPipeline renderPipeline, SurfaceTexture surfaceTexture, long presentationTimeUs) {
        renderPipeline.prepare();
        float[] transformMatrix = renderPipeline.textureMatrix;
        // getTransformMatrix fills the pipeline's textureMatrix array, which must hold at least 16
        // floats; all 16 values are copied into the command.
        surfaceTexture.getTransformMatrix(transformMatrix);

        RenderCommand renderCommand = new RenderCommand();
        renderCommand.matrix[0] = transformMatrix[0];
        renderCommand.matrix[1] = transformMatrix[1];
        renderCommand.matrix[2] = transformMatrix[2];
        renderCommand.matrix[3] = transformMatrix[3];
        renderCommand.matrix[4] = transformMatrix[4];
        renderCommand.matrix[5] = transformMatrix[5];
        renderCommand.matrix[6] = transformMatrix[6];
        renderCommand.matrix[7] = transformMatrix[7];
        renderCommand.matrix[8] = transformMatrix[8];
        renderCommand.matrix[9] = transformMatrix[9];
        renderCommand.matrix[10] = transformMatrix[10];
        renderCommand.matrix[11] = transformMatrix[11];
        renderCommand.matrix[12] = transformMatrix[12];
        renderCommand.matrix[13] = transformMatrix[13];
        renderCommand.matrix[14] = transformMatrix[14];
        renderCommand.matrix[15] = transformMatrix[15];
        renderCommand.multiply(MatrixConstants.IDENTITY);

        // Advance each animated decoration to the frame matching the current presentation time.
        ArrayList<AnimatedFrameFilter> animatedFrameFilters = renderPipeline.animatedFrameFilters;
        if (animatedFrameFilters != null) {
            for (AnimatedFrameFilter animatedFrameFilter : animatedFrameFilters) {
                long elapsed = animatedFrameFilter.elapsed;
                int index = animatedFrameFilter.currentIndex;
                // Timestamps act as per-frame durations added to elapsed, and each filter steps at
                // most one frame per drawn video frame. Example: elapsed 0, currentIndex 0 and
                // timestamps[0] 100000: at a time of 100000 or later, elapsed becomes 100000 and
                // currentIndex 1. The index wraps to 0 after the last of frameFiles.
                long nextFrameUs = animatedFrameFilter.timestamps[index] + elapsed;
                if (presentationTimeUs >= nextFrameUs) {
                    animatedFrameFilter.elapsed = nextFrameUs;
                    animatedFrameFilter.currentIndex = index + 1;
                    animatedFrameFilter.currentIndex %= animatedFrameFilter.frameFiles.length;
                }
            }
        }
        NativeEglFilter filterChain = renderPipeline.filterChain;
        if (filterChain != null) {
            filterChain.apply(renderPipeline.drawContext, renderCommand);
        }

        RenderPipeline.trace("drawFrame");
        DrawPipeline drawPipeline = renderPipeline.drawPipeline;
        if (drawPipeline != null) {
            // The frame buffer is cleared to transparent black before the draw, so nothing from
            // the previous frame remains.
            drawPipeline.frameBuffer.bind();
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16384);
            drawPipeline.shader.use();
            drawPipeline.mesh.draw(drawPipeline.drawData);
        }

        RenderPipeline.trace("drawFrame swap");
        GLES20.glFinish();
    }

    @Override // transcode.TranscodeStage
    public void release() {
        DecoderSurfaceWrapper decoderSurfaceWrapper = this.decoderSurface;
        if (decoderSurfaceWrapper != null) {
            EGLDisplay eglDisplay = decoderSurfaceWrapper.display;
            // These EGL fields start as sentinels in the constructor; they are destroyed only when
            // the display is no longer the no-display sentinel.
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroySurface(eglDisplay, decoderSurfaceWrapper.eglSurface);
                EGL14.eglDestroyContext(decoderSurfaceWrapper.display, decoderSurfaceWrapper.context);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(decoderSurfaceWrapper.display);
            }
            if (decoderSurfaceWrapper.surface != null) {
                decoderSurfaceWrapper.surface.release();
            }
            decoderSurfaceWrapper.display = EGL14.EGL_NO_DISPLAY;
            decoderSurfaceWrapper.context = EGL14.EGL_NO_CONTEXT;
            decoderSurfaceWrapper.eglSurface = EGL14.EGL_NO_SURFACE;

            RenderPipeline renderPipeline = decoderSurfaceWrapper.renderer;
            if (renderPipeline != null) {
                NativeEglFilter nativeEglFilter = renderPipeline.filterChain;
                if (nativeEglFilter != null) {
                    // The chain is detached from the same draw context and input texture it was
                    // attached to in configureDecoder, and only then released.
                    nativeEglFilter.detach(renderPipeline.drawContext, renderPipeline.inputTexture);
                    nativeEglFilter.release();
                }

                renderPipeline.drawContext = null;
                renderPipeline.inputTexture = null;
                renderPipeline.frameSize = null;
                renderPipeline.filterChain = null;
                renderPipeline.animatedFrameFilters = null;
                renderPipeline.avatarFilter = null;
            }
            decoderSurfaceWrapper.renderer = null;
            decoderSurfaceWrapper.surface = null;
            decoderSurfaceWrapper.surfaceTexture = null;
        }
        this.decoderSurface = null;

        c0_2 eglSurfaceWrapper = this.encoderSurface;
        if (eglSurfaceWrapper != null) {
            EGLDisplay eglDisplay2 = (EGLDisplay) eglSurfaceWrapper.a;
            if (eglDisplay2 != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroySurface(eglDisplay2, (EGLSurface) eglSurfaceWrapper.c_5);
                EGL14.eglDestroyContext((EGLDisplay) eglSurfaceWrapper.a, (EGLContext) eglSurfaceWrapper.b);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate((EGLDisplay) eglSurfaceWrapper.a);
            }
            ((Surface) eglSurfaceWrapper.d).release();
            eglSurfaceWrapper.a = EGL14.EGL_NO_DISPLAY;
            eglSurfaceWrapper.b = EGL14.EGL_NO_CONTEXT;
            eglSurfaceWrapper.c_5 = EGL14.EGL_NO_SURFACE;
            eglSurfaceWrapper.d = null;
        }
        this.encoderSurface = null;

        MediaCodec mediaCodec = this.decoder;
        if (mediaCodec != null) {
            // stop is called only on a started codec, while release always runs on any codec that
            // was created.
            if (this.decoderStarted) {
                mediaCodec.stop();
            }
            mediaCodec.release();
        }
        this.decoder = null;
    }
}
