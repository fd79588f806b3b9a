/*
 * Decodes one video track from a MediaExtractor with a MediaCodec decoder into a SurfaceTexture,
 * runs each kept frame through a queued GL filter chain (effects, crop, decoration overlays), and
 * draws the result onto an EGL window surface that wraps the encoder's input Surface. The
 * constructor works out the input, output and encoder sizes, the rotations and the output frame
 * interval. Callers set the end-of-stream callback, call initEgl with the encoder Surface so a GL
 * context is current, then startDecoder, which builds the textures and filters in that context.
 * They then alternate drainExtractor and drainDecoder until decoderDone, and finally call release.
 * The drain methods return 2 for progress, 1 for a codec buffer or format change, and 0 when
 * nothing was done.
 */
package video.transcode;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.function.Supplier;
import app.glrender.FramebufferTarget;
import app.glrender.ScreenRenderTarget;
import app.glrender.Texture;
import app.glrender.TextureParams;
import app.media2.DecoderOutputSurface;
import app.media2.EglCore;
import app.media2.PlaybackParams;
import app.media2.TextureFilterHolder;
import app.aldatro.MediaUtils;
import app.render3.AddChildRendererTask;
import app.render3.FlushPendingTask;
import app.render3.MediaFilter;
import app.transcoding2.TranscodingCoreInfo;

import com.linecorp.recorder.effect.VideoAvatarFramesDecoration;
import com.linecorp.recorder.effect.VideoDecoration;
import com.linecorp.recorder.effect.VideoMultipleFramesDecoration;
import com.linecorp.recorder.effect.VideoSingleFrameDecoration;

import config.RenderContext;

import exceptions.InvalidMimeTypeException;

import app.mediapicker2.GlMatrices;
import gl.GlUtils;
import gl.TextureRenderer;
import gl.effect.DrawableFilter;
import gl.effect.DualTextureFilter;
import gl.effect.FrameSequenceFilter;
import gl.effect.ImageFileFilter;
import gl.effect.QueuedRenderer;
import gl.effect.SetRectRunnable;
import gl.effect.SetRotationRunnable;
import gl.effect.TextureAvatarMediaFilter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import math.Matrix4;

import media.MediaExtractorWrapper;

import rendering.TextureRenderingData;

import timeline.TrimRange;

import kotlin.Unit;

/**
 * One instance drives one track; the done flags are only ever set to true here, and once set,
 * drainExtractor and drainDecoder return 0 at once without touching the codec.
 */
public final class ExtractorDecoder implements TrackProcessor {

    private static final String TAG = "V_ExtractorAndDecoder";

    /**
     * Wrapper whose mediaExtractor is used directly for track selection, timestamps and advancing,
     * while sample bytes and the sync flag are read through the wrapper itself.
     */
    @NonNull
    public final MediaExtractorWrapper extractor;
    /**
     * Holds the decoder-side EGL handles, the SurfaceTexture and Surface the decoder writes to,
     * and the filter holder; created by the constructor, filled in by startDecoder, and set to
     * null by release.
     */
    @Nullable
    public DecoderOutputSurface decoderOutput;
    /**
     * startDecoder overwrites the rotation in this format in place, so rotation has to be read
     * from it before that call, as the constructor does.
     */
    @NonNull
    public final MediaFormat inputFormat;
    /**
     * A negative value makes startDecoder skip selectTrack.
     */
    public final int trackIndex;
    /**
     * Taken from the core info's progress tracker; endUs ends the input early and startUs shifts
     * decoration timing; null means the whole track is used.
     */
    @Nullable
    public final TrimRange trimRange;
    /**
     * Frame-rate limiter state for drainDecoder: frameIntervalUs is set once in the constructor,
     * while lastPtsUs, secondStartUs and accumulatedUs change with each output buffer.
     */
    @NonNull
    public final PlaybackParams timestampTracker;
    @NonNull
    public final TextureRenderingData renderConfig;
    /**
     * Reused by every dequeueOutputBuffer call, so its flags, size and timestamp only describe the
     * most recent output buffer.
     */
    @NonNull
    public final MediaCodec.BufferInfo bufferInfo;

    /** {@link Supplier} callback which indicates the end of stream reach. */
    @Nullable
    public Supplier<Unit> endOfStreamListener;

    /**
     * Created by MIME type in startDecoder; null before that call and after release.
     */
    @Nullable
    public MediaCodec decoder;
    /**
     * Assigned by initEgl only after the display, context and window surface were all created;
     * drainDecoder throws if it is still null.
     */
    @Nullable
    public EglCore encoderSurface;

    /** This flag is true after decoder outputs a buffer with {@link MediaCodec#BUFFER_FLAG_END_OF_STREAM} */
    public boolean decoderDone;
    /** This flag is true after the end of stream has been queued to the decoder. */
    public boolean extractorDone;
    /** This flag is true after decoder has started. */
    public boolean decoderStarted;

    /**
     * Each output dimension is picked on its own, in this order: the render context's output size
     * if that dimension is positive, else the crop rect if it is non-empty, else the input size
     * swapped for 90 or 270 degree rotation. For example, 1920x1080 input with rotation 90, no
     * output size and an empty crop gives 1080x1920. An output size of 720x0 with a 400x300 crop
     * gives 720x300.
     */
    public ExtractorDecoder(
        @NonNull final MediaExtractorWrapper extractor,
        final MediaFormat inputFormat,
        final int trackIndex,
        @NonNull final MediaFormat outputFormat,
        @NonNull final TranscodingCoreInfo transcodingCoreInfo
    ) {
        this.extractor = extractor;
        this.inputFormat = inputFormat;
        this.trackIndex = trackIndex;
        this.trimRange = transcodingCoreInfo.progressTracker;
        this.timestampTracker = new PlaybackParams();

        final int iw = MediaUtils.getVideoWidth(inputFormat);
        final int ih = MediaUtils.getVideoHeight(inputFormat);

        final RenderContext renderContext = transcodingCoreInfo.metadata;
        // -1 remains when no source supplies a value, for example when the MIME type does not
        // start with "video/".
        int ow = -1;
        int oh = -1;
        final Size size = renderContext.outputSize;
        final Rect crop = transcodingCoreInfo.cropRect;
        if (size != null && size.getWidth() > 0) {
            ow = size.getWidth();
        } else if (!crop.isEmpty()) {
            ow = crop.width();
        } else {
            // A missing MIME type becomes an empty string, so the prefix check fails instead of
            // throwing.
            final String mime = inputFormat.getString(MediaFormat.KEY_MIME);
            final String mimeType = mime != null ? mime : "";
            if (mimeType.startsWith("video/") && inputFormat.containsKey(MediaFormat.KEY_WIDTH)) {
                // Use inputFormat.KEY_WIDTH
                if (inputFormat.containsKey(MediaFormat.KEY_ROTATION) &&
                    (inputFormat.getInteger(MediaFormat.KEY_ROTATION) == 90 ||
                        inputFormat.getInteger(MediaFormat.KEY_ROTATION) == 270)) {
                    ow = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                } else {
                    ow = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                }
            }
        }

        // Height is resolved separately from width, so the two can come from different sources.
        if (size != null && size.getHeight() > 0) {
            oh = size.getHeight();
        } else if (!crop.isEmpty()) {
            oh = crop.height();
        } else {
            final String mime = inputFormat.getString(MediaFormat.KEY_MIME);
            final String mimeType = mime != null ? mime : "";
            if (mimeType.startsWith("video/")) {
                // Check defined format or use from input format
                if (inputFormat.containsKey(MediaFormat.KEY_HEIGHT) && inputFormat.containsKey(MediaFormat.KEY_ROTATION) &&
                    (inputFormat.getInteger(MediaFormat.KEY_ROTATION) == 90 || inputFormat.getInteger(MediaFormat.KEY_ROTATION) == 270)) {
                    oh = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                } else {
                    oh = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                }
            }
        }

        // Encoder dimensions and rotation come from the output format and travel to the filter
        // holder through renderConfig.
        final int mw = MediaUtils.getVideoWidth(outputFormat);
        final int mh = MediaUtils.getVideoHeight(outputFormat);

        final int ir = MediaUtils.getVideoRotation(inputFormat);
        final int or = MediaUtils.getVideoRotation(outputFormat);

        renderConfig = new TextureRenderingData(
            iw, ih, ow, oh, mw, mh, ir, or, crop, renderContext.drawableSource, renderContext.cropArea);
        bufferInfo = new MediaCodec.BufferInfo();

        // The EGL fields start at the EGL "no" sentinels, which release checks to tell whether
        // there is any EGL state to destroy for this surface.
        decoderOutput = new DecoderOutputSurface();
        decoderOutput.eglDisplay = EGL14.EGL_NO_DISPLAY;
        decoderOutput.eglContext = EGL14.EGL_NO_CONTEXT;
        decoderOutput.eglSurface = EGL14.EGL_NO_SURFACE;
        // Lock and condition object that drainDecoder waits on until the frame-available listener
        // registered in startDecoder sets frameAvailable.
        decoderOutput.frameSyncObject = new Object();

        // The output format must contain an integer frame rate. The float division keeps the
        // fraction: 30 fps gives about 33,333.3 microseconds per frame.
        final int frameRate = outputFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        timestampTracker.frameIntervalUs = TimeUnit.SECONDS.toMicros(1) / (float) frameRate;

        if (decoderOutput != null) {
            decoderOutput.renderContext = renderContext;
        }
    }

    /**
     * The listener is invoked from drainDecoder when the end-of-stream buffer comes out of the
     * decoder, before decoderDone is set.
     */
    @Override
    public void setCallback(Supplier<Unit> listener) {
        this.endOfStreamListener = listener;
    }

    /**
     * EGL contexts are current per thread, so this has to run on the thread that later calls
     * startDecoder and drainDecoder.
     */
    @Override
    public void initEgl(@NonNull Surface surface) {
        final EglCore encoderSurface = new EglCore();
        encoderSurface.eglDisplay = EGL14.EGL_NO_DISPLAY;
        encoderSurface.eglContext = EGL14.EGL_NO_CONTEXT;
        encoderSurface.eglSurface = EGL14.EGL_NO_SURFACE;
        encoderSurface.surface = surface;

        final EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        encoderSurface.eglDisplay = display;
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        // eglInitialize writes the major version into index 0 and the minor version into index 1.
        final int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            encoderSurface.eglDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        // 8-bit RGB, an ES 2 renderable type and the recordable flag are requested so the window
        // surface can feed a video encoder.
        final int[] configAttribs = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            0x3142 /* EGL_RECORDABLE_ANDROID */, 1,
            EGL14.EGL_NONE
        };
        // Only one matching config is requested, and the first match is used for both the context
        // and the surface.
        final EGLConfig[] configs = new EGLConfig[1];
        final int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(encoderSurface.eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)) {
            throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
        }

        // Client version 2 matches the ES2 bit in the config; EGL_NO_CONTEXT means no objects are
        // shared with another context.
        final int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        encoderSurface.eglContext = EGL14.eglCreateContext(
            encoderSurface.eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        EglCore.checkEglError("eglCreateContext");
        if (encoderSurface.eglContext == null) {
            throw new RuntimeException("null context");
        }

        // The window surface wraps the encoder's input Surface, so each eglSwapBuffers in
        // drainDecoder hands one frame to the encoder.
        final int[] surfaceAttribs = {EGL14.EGL_NONE};
        encoderSurface.eglSurface = EGL14.eglCreateWindowSurface(
            encoderSurface.eglDisplay, configs[0], encoderSurface.surface, surfaceAttribs, 0);
        EglCore.checkEglError("eglCreateWindowSurface");
        final EGLSurface eglSurface = encoderSurface.eglSurface;
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
        // Because this happens only after every creation step succeeded, an earlier exception
        // leaves the field unchanged and release never sees a half-built surface.
        this.encoderSurface = encoderSurface;

        // The same surface is bound for drawing and reading, and it stays current for all later GL
        // calls on this thread.
        if (!EGL14.eglMakeCurrent(encoderSurface.eglDisplay, eglSurface, eglSurface, encoderSurface.eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * Tears down in this order: decoder-side EGL, Surface and filters, then encoder-side EGL and
     * Surface, then the codec. Each field is set to null afterwards, so a second call finds
     * nothing to release.
     */
    @Override
    public void release() {
        final DecoderOutputSurface decoderOutput = this.decoderOutput;
        if (decoderOutput != null) {
            final EGLDisplay display = decoderOutput.eglDisplay;
            // EGL_NO_DISPLAY marks EGL state that was never created, so destroy and terminate are
            // skipped.
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroySurface(display, decoderOutput.eglSurface);
                EGL14.eglDestroyContext(decoderOutput.eglDisplay, decoderOutput.eglContext);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(decoderOutput.eglDisplay);
            }
            if (decoderOutput.surface != null) {
                decoderOutput.surface.release();
            }
            decoderOutput.eglDisplay = EGL14.EGL_NO_DISPLAY;
            decoderOutput.eglContext = EGL14.EGL_NO_CONTEXT;
            decoderOutput.eglSurface = EGL14.EGL_NO_SURFACE;

            final TextureFilterHolder filterHolder = decoderOutput.textureFilter;
            if (filterHolder != null) {
                final QueuedRenderer renderer = filterHolder.renderer;
                if (renderer != null) {
                    // The renderer is detached from the framebuffer and input texture before it is
                    // released.
                    renderer.detach(filterHolder.framebufferTarget, filterHolder.inputTexture);
                    renderer.release();
                }
                filterHolder.framebufferTarget = null;
                filterHolder.inputTexture = null;
                filterHolder.screenTarget = null;
                filterHolder.renderer = null;
                filterHolder.frameSequenceFilters = null;
                filterHolder.avatarFilter = null;
            }

            decoderOutput.textureFilter = null;
            decoderOutput.surface = null;
            decoderOutput.surfaceTexture = null;
        }
        this.decoderOutput = null;

        final EglCore encoderSurface = this.encoderSurface;
        if (encoderSurface != null) {
            final EGLDisplay display = encoderSurface.eglDisplay;
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroySurface(display, encoderSurface.eglSurface);
                EGL14.eglDestroyContext(encoderSurface.eglDisplay, encoderSurface.eglContext);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(encoderSurface.eglDisplay);
            }
            // The encoder input Surface handed to initEgl is released here too, so the caller must
            // not use it after this call.
            encoderSurface.surface.release();
            encoderSurface.eglDisplay = EGL14.EGL_NO_DISPLAY;
            encoderSurface.eglContext = EGL14.EGL_NO_CONTEXT;
            encoderSurface.eglSurface = EGL14.EGL_NO_SURFACE;
            encoderSurface.surface = null;
        }
        this.encoderSurface = null;

        final MediaCodec decoder = this.decoder;
        if (decoder != null) {
            // MediaCodec throws IllegalStateException if stop is called before the codec was
            // started, hence the check of decoderStarted.
            if (decoderStarted) decoder.stop();
            decoder.release();
        }
        this.decoder = null;
    }

    /**
     * Selects the track, creates the codec, builds the GL filter pipeline in the context made
     * current by initEgl, wraps the input texture in a SurfaceTexture and Surface, and only then
     * configures and starts the decoder with that Surface as its output.
     */
    @Override
    public void startDecoder() {
        if (trackIndex > -1) {
            final MediaExtractor mediaExtractor = extractor.mediaExtractor;
            if (mediaExtractor != null) {
                mediaExtractor.selectTrack(trackIndex);
            }
        }

        final MediaFormat decoderInput = inputFormat;
        // With a surface output, MediaCodec applies KEY_ROTATION itself; zeroing it leaves the
        // rotation to the SetRotationRunnable enqueued below, so it is not applied twice.
        if (decoderInput.containsKey(MediaFormat.KEY_ROTATION)) {
            decoderInput.setInteger(MediaFormat.KEY_ROTATION, 0);
        }

        try {
            final String mimeType = decoderInput.getString(MediaFormat.KEY_MIME);
            if (mimeType == null) throw new InvalidMimeTypeException("mimeType is null.");
            decoder = MediaCodec.createDecoderByType(mimeType);
        } catch (final IOException e) {
            // The IOException from createDecoderByType is rethrown unchecked.
            throw new IllegalStateException(e);
        }

        final DecoderOutputSurface decoderOutput = this.decoderOutput;
        if (decoderOutput != null) {
            final RenderContext renderContext = decoderOutput.renderContext;
            final TextureFilterHolder filterHolder = new TextureFilterHolder(renderConfig, renderContext);
            decoderOutput.textureFilter = filterHolder;

            // External texture that receives the decoded frames.
            final TextureParams inputParams = new TextureParams();
            // SurfaceTexture can only write into an external OES texture, so the decoded frames
            // land in a texture with this target.
            inputParams.target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            final int inputWidth = inputParams.width = filterHolder.inputWidth;
            final int inputHeight = inputParams.height = filterHolder.inputHeight;
            inputParams.minFilter = GLES20.GL_LINEAR;
            inputParams.magFilter = GLES20.GL_LINEAR;
            final Texture inputTexture = new Texture(inputParams);
            GlUtils.checkGlError("createTexture with width height");
            filterHolder.inputTexture = inputTexture;
            // The final draw target uses the encoder dimensions; the textureRenderer draws into it
            // after the filter chain has run.
            filterHolder.screenTarget = new ScreenRenderTarget(filterHolder.encoderWidth, filterHolder.encoderHeight);

            // Texture the filters render into before it is drawn to the encoder surface.
            final TextureParams outputParams = new TextureParams();
            outputParams.target = GLES20.GL_TEXTURE_2D;
            outputParams.width = filterHolder.outputWidth;
            outputParams.height = filterHolder.outputHeight;
            outputParams.minFilter = GLES20.GL_LINEAR;
            outputParams.magFilter = GLES20.GL_LINEAR;
            // The filter chain renders into this offscreen 2D texture, at output size, through
            // framebufferTarget.
            final Texture outputTexture = new Texture(outputParams);
            outputTexture.allocate();
            GlUtils.checkGlError("createTexture with width height");
            final FramebufferTarget framebufferTarget = new FramebufferTarget(outputTexture);
            filterHolder.framebufferTarget = framebufferTarget;
            final Texture dstTexture = framebufferTarget.dstTexture;
            if (dstTexture == null) {
                throw new Error("dstFrameBuffer should not be null");
            }
            // The renderer copies the framebuffer's texture to the screen target using the output
            // rotation.
            filterHolder.textureRenderer = new TextureRenderer(
                dstTexture, filterHolder.screenTarget, filterHolder.outputRotation);
            TextureFilterHolder.checkGlError("createSurface init");
            filterHolder.prepare();

            // The renderer is re-read before each use and every step is skipped when the holder
            // created no renderer.
            final QueuedRenderer outputRenderer = filterHolder.renderer;
            if (outputRenderer != null) {
                outputRenderer.attachOutput(filterHolder.framebufferTarget, true);
            }
            final QueuedRenderer inputRenderer = filterHolder.renderer;
            if (inputRenderer != null) {
                inputRenderer.attachInput(filterHolder.framebufferTarget, filterHolder.inputTexture);
            }
            final QueuedRenderer rotationRenderer = filterHolder.renderer;
            final int rotation = filterHolder.inputRotation;
            if (rotationRenderer != null) {
                rotationRenderer.enqueue(new SetRotationRunnable(rotationRenderer, rotation));
            }
            filterHolder.prepare();

            if (renderContext != null) {
                // When effects are on, the drawable filter is added first and the crop filter
                // second, so they are enqueued in that order.
                if (renderContext.isEffectEnabled()) {
                    final DrawableFilter drawableFilter = new DrawableFilter(filterHolder.drawableSource);
                    final QueuedRenderer drawableRenderer = filterHolder.renderer;
                    if (drawableRenderer != null) {
                        drawableRenderer.enqueue(new AddChildRendererTask(drawableRenderer, drawableFilter));
                    }
                    final DualTextureFilter cropFilter = new DualTextureFilter();
                    cropFilter.inputWidth = inputWidth;
                    cropFilter.inputHeight = inputHeight;
                    cropFilter.rotation = rotation;
                    cropFilter.cropArea = filterHolder.cropArea;
                    final QueuedRenderer cropRenderer = filterHolder.renderer;
                    if (cropRenderer != null) {
                        cropRenderer.enqueue(new AddChildRendererTask(cropRenderer, cropFilter));
                    }
                }

                // Single-frame decorations become image filters. Multi-frame decorations become
                // frame-sequence filters only when their path is a directory and are skipped
                // otherwise. Avatar decorations get no filter, and any other type throws. Sequence
                // filters are also collected so drainDecoder can advance their frames.
                if (!renderContext.decorations.isEmpty()) {
                    final ArrayList<FrameSequenceFilter> sequenceFilters = new ArrayList<>();
                    filterHolder.frameSequenceFilters = sequenceFilters;
                    filterHolder.avatarFilter = null;
                    for (VideoDecoration decoration : renderContext.decorations) {
                        final MediaFilter filter;
                        if (decoration instanceof VideoSingleFrameDecoration) {
                            filter = new ImageFileFilter(decoration.getFilePath());
                        } else if (decoration instanceof VideoMultipleFramesDecoration) {
                            if (new File(decoration.getFilePath()).isDirectory()) {
                                filter = new FrameSequenceFilter((VideoMultipleFramesDecoration) decoration);
                            } else {
                                filter = null;
                            }
                        } else {
                            if (!(decoration instanceof VideoAvatarFramesDecoration)) {
                                throw new IllegalStateException("This case isn't included.");
                            }
                            // Avatar decorations get no filter.
                            filter = null;
                        }
                        if (filter == null) {
                            continue;
                        }
                        if (filter instanceof FrameSequenceFilter) {
                            sequenceFilters.add((FrameSequenceFilter) filter);
                        } else if (filter instanceof TextureAvatarMediaFilter) {
                            // At most one avatar filter may be registered on the holder.
                            if (filterHolder.avatarFilter != null) {
                                throw new IllegalStateException("Only one TextureAvatarMediaFilter is allowed.");
                            }
                            filterHolder.avatarFilter = (TextureAvatarMediaFilter) filter;
                        }
                        final QueuedRenderer decorationRenderer = filterHolder.renderer;
                        if (decorationRenderer != null) {
                            decorationRenderer.enqueue(new AddChildRendererTask(decorationRenderer, filter));
                        }
                    }
                }

                if (renderContext.isEffectEnabled()) {
                    final QueuedRenderer flushRenderer = filterHolder.renderer;
                    if (flushRenderer != null) {
                        // The flush is enqueued after all child renderers have been enqueued.
                        flushRenderer.enqueue(new FlushPendingTask(flushRenderer));
                    }
                    if (filterHolder.avatarFilter != null) {
                        MediaUtils.createTexture(GLES20.GL_TEXTURE_2D, 100, 100);
                        throw null;
                    }
                }
            }
            filterHolder.prepare();

            final Rect cropRect = filterHolder.cropRect;
            // An empty crop rect enqueues no rect change; otherwise a float copy of it is passed
            // to the renderer.
            if (!cropRect.isEmpty()) {
                final QueuedRenderer rectRenderer = filterHolder.renderer;
                if (rectRenderer != null) {
                    rectRenderer.enqueue(new SetRectRunnable(rectRenderer, new RectF(cropRect)));
                }
            }
            TextureFilterHolder.checkGlError("createSurface init mediafilter");

            final Texture texture = decoderOutput.textureFilter.inputTexture;
            // The SurfaceTexture is bound to the input texture's id, or to -1 when the holder has
            // no input texture.
            final int textureId = texture != null ? texture.textureId : -1;
            decoderOutput.surfaceTexture = new SurfaceTexture(textureId);
            // The output surface object itself receives frame-available callbacks and sets the
            // flag that drainDecoder waits on.
            decoderOutput.surfaceTexture.setOnFrameAvailableListener(decoderOutput);
            decoderOutput.surface = new Surface(decoderOutput.surfaceTexture);
        }

        final Surface surface = this.decoderOutput != null ? this.decoderOutput.surface : null;
        if (surface == null) throw new Error("surface is null.");

        final MediaCodec decoder = this.decoder;
        if (decoder != null) {
            // No crypto and flags 0 configure a decoder; decoderStarted is set only after start
            // returns, so release stops only a codec that really started.
            decoder.configure(decoderInput, surface, null, 0);
            decoder.start();

            decoderStarted = true;
        }
    }

    /**
     * Queues at most one sample per call, and the extractor is only advanced after a sample was
     * actually queued.
     */
    @Override
    public int drainExtractor() {
        if (extractorDone) return 0;

        final MediaExtractor mediaExtractor = extractor.mediaExtractor;
        if (mediaExtractor == null) throw new IllegalStateException("mediaExtractor is null.");
        final int trackIndex = mediaExtractor.getSampleTrackIndex();
        final long presentationTimeUs = mediaExtractor.getSampleTime();

        // A sample from another track is left in place without advancing, so the extractor
        // position does not change.
        if (0 <= trackIndex && trackIndex != this.trackIndex) {
            // There is data in MediaExtractor but it's not belong to this track.
            return 0;
        }

        final MediaCodec decoder = this.decoder;
        if (decoder == null) throw new Error("Decoder shouldn't be null.");
        // A timeout of 0 makes this non-blocking; a negative index means no input buffer is free
        // yet, and the caller retries later.
        int inputBufferId = decoder.dequeueInputBuffer(0L);

        if (inputBufferId < 0) {
            return 0;
        }

        // When a trim end is set, the first sample past it ends the input instead of being
        // decoded: with endUs 5,000,000, a sample at 5,033,333 queues an empty end-of-stream
        // buffer.
        if (trimRange != null && presentationTimeUs > trimRange.endUs) {
            if (trackIndex > -1) mediaExtractor.unselectTrack(trackIndex);
            extractorDone = true;
            decoder.queueInputBuffer(inputBufferId, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return 0;
        }

        // MediaExtractor reports -1 as the sample track index once no samples remain, which here
        // also ends the input.
        if (trackIndex < 0) {
            // dequeueInputBuffer returns index, but there is no sample data.
            extractorDone = true;
            decoder.queueInputBuffer(inputBufferId, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return 0;
        }

        // There is buffered data in the extractor for our track and decoder
        // also has prepared input buffer but not flush yet.
        final ByteBuffer decoderInputBuffer = decoder.getInputBuffer(inputBufferId);
        if (decoderInputBuffer == null) throw new Error("decoderInputBuffer shouldn't be null.");
        // The sync-frame flag is forwarded so the decoder knows which samples are keyframes.
        final int size = extractor.readSampleData(decoderInputBuffer);
        final int flag = extractor.isSyncSample() ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0;

        decoder.queueInputBuffer(inputBufferId, 0, size, presentationTimeUs, flag);
        Log.d(TAG, "drainExtractor: pts=" + presentationTimeUs);

        if (mediaExtractor != null) {
            mediaExtractor.advance();
        }

        return 2;
    }

    /**
     * Each call handles at most one output buffer. Dropped and end-of-stream buffers are still
     * released to the codec, and only kept frames with data are rendered and sent to the encoder.
     */
    @Override
    public int drainDecoder() {
        if (decoderDone) return 0;

        final MediaCodec decoder = this.decoder;
        if (decoder == null) throw new Error("decoder shouldn't be null.");

        final DecoderOutputSurface decoderOutput = this.decoderOutput;
        if (decoderOutput == null) throw new Error("decoderOutputSurfaceWrapper shouldn't be null.");

        final EglCore encoderSurface = this.encoderSurface;
        if (encoderSurface == null) throw new Error("encoderInputSurfaceWrapper shouldn't be null.");

        final int outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 0L);
        // Buffer and format changes return 1 and consume no frame, so the caller can call again at
        // once.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            return 1;
        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            return 1;
        } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return 0;
        }

        boolean render = false;
        // The listener runs once, because decoderDone then makes later calls return 0. The size is
        // forced to 0 so the end-of-stream buffer is never rendered.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            final Supplier<Unit> endOfStreamListener = this.endOfStreamListener;
            if (endOfStreamListener != null) endOfStreamListener.get();
            decoderDone = true;
            bufferInfo.size = 0;
        }

        render = bufferInfo.size > 0;
        // The buffer is released after the rate check below, and is sent to the SurfaceTexture
        // only when render is true and the frame is kept. A dropped frame is released without
        // rendering.

        // Skip frames that come faster than the output frame rate.
        final PlaybackParams tracker = timestampTracker;
        // Rate limiting: each buffer adds the frame interval minus its timestamp gap to
        // accumulatedUs, and a frame is dropped when the total goes above one interval. With a
        // 40,000 µs interval, 20,000 µs gaps and accumulatedUs at 0, the totals run 20,000 and
        // 40,000 (kept), then 60,000 (dropped, back to 20,000), so every other frame is dropped.
        final long ptsUs = bufferInfo.presentationTimeUs;
        final long deltaUs = ptsUs - tracker.lastPtsUs;
        // lastPtsUs also advances for dropped frames, so the next gap is measured from the dropped
        // frame.
        tracker.lastPtsUs = ptsUs;
        if (ptsUs - tracker.secondStartUs > TimeUnit.SECONDS.toMicros(1L)) {
            tracker.secondStartUs = ptsUs;
        }
        final float intervalUs = tracker.frameIntervalUs;
        final float accumulatedUs = intervalUs - deltaUs + tracker.accumulatedUs;
        tracker.accumulatedUs = accumulatedUs;
        if (Float.NEGATIVE_INFINITY != accumulatedUs && accumulatedUs > intervalUs) {
            tracker.accumulatedUs = accumulatedUs - intervalUs;
            decoder.releaseOutputBuffer(outputBufferIndex, false);
            return 0;
        }
        // Releasing with render true sends the buffer to the SurfaceTexture, which then triggers
        // the frame-available callback waited on below.
        decoder.releaseOutputBuffer(outputBufferIndex, render);
        Log.d(TAG, "drainDecoder: pts=" + bufferInfo.presentationTimeUs);

        if (render) {
            // Each wait lasts up to 10 seconds; if the flag is still clear afterwards, this
            // throws. The flag is cleared so the next frame waits again.
            synchronized (decoderOutput.frameSyncObject) {
                while (!decoderOutput.frameAvailable) {
                    try {
                        decoderOutput.frameSyncObject.wait(10000L);
                        if (!decoderOutput.frameAvailable) {
                            throw new RuntimeException("Surface frame wait timed out");
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                decoderOutput.frameAvailable = false;
            }
            TextureFilterHolder.checkGlError("before updateTexImage");
            // Latches the newest decoded frame into the OES input texture; this needs the EGL
            // context made current by initEgl.
            decoderOutput.surfaceTexture.updateTexImage();

            final long startUs = (trimRange != null) ? trimRange.startUs : 0L;
            // Decoration timing is measured from the trim start: a frame at 2,500,000 µs with
            // startUs 2,000,000 gives 500,000.
            final long timeUs = bufferInfo.presentationTimeUs - startUs;

            final TextureFilterHolder filterHolder = decoderOutput.textureFilter;
            final SurfaceTexture surfaceTexture = decoderOutput.surfaceTexture;
            filterHolder.prepare();
            // The SurfaceTexture transform is copied into a Matrix4 and combined with a texture
            // flip before it is passed to the filter chain.
            final float[] transform = filterHolder.transformMatrix;
            surfaceTexture.getTransformMatrix(transform);
            final Matrix4 matrix = new Matrix4();
            for (int i = 0; i < 16; i++) {
                matrix.values[i] = transform[i];
            }
            matrix.multiply(GlMatrices.TEXTURE_FLIP);

            // Advance frame sequence decorations whose current frame has expired.
            final ArrayList<FrameSequenceFilter> sequenceFilters = filterHolder.frameSequenceFilters;
            if (sequenceFilters != null) {
                // A sequence advances at most one frame per rendered video frame and wraps around
                // with the modulo. With frameStartUs 0, a first duration of 100,000 and timeUs
                // 120,000, it moves to index 1 with frameStartUs 100,000.
                for (FrameSequenceFilter filter : sequenceFilters) {
                    final int frameIndex = filter.frameIndex;
                    final long nextFrameUs = filter.frameStartUs + filter.frameDurationsUs[frameIndex];
                    if (timeUs >= nextFrameUs) {
                        filter.frameStartUs = nextFrameUs;
                        filter.frameIndex = (frameIndex + 1) % filter.frames.length;
                    }
                }
            }

            final QueuedRenderer renderer = filterHolder.renderer;
            if (renderer != null) {
                // The filter chain renders the input texture into the offscreen framebuffer.
                renderer.draw(filterHolder.framebufferTarget, matrix);
            }
            TextureFilterHolder.checkGlError("drawFrame");

            final TextureRenderer textureRenderer = filterHolder.textureRenderer;
            if (textureRenderer != null) {
                // The offscreen result is drawn onto the encoder surface after clearing it to
                // transparent black.
                textureRenderer.target.bind();
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                textureRenderer.texture.bind();
                textureRenderer.program.draw(textureRenderer.quad);
            }
            TextureFilterHolder.checkGlError("drawFrame swap");
            // glFinish makes the GL work complete before the timestamp is set and the buffers are
            // swapped.
            GLES20.glFinish();

            // The encoder timestamp is the decoder's timestamp in nanoseconds, so 1,500,000 µs
            // becomes 1,500,000,000 ns; eglSwapBuffers then submits the frame.
            final long presentationTimeNs = TimeUnit.MICROSECONDS.toNanos(bufferInfo.presentationTimeUs);
            EGLExt.eglPresentationTimeANDROID(encoderSurface.eglDisplay, encoderSurface.eglSurface, presentationTimeNs);
            EGL14.eglSwapBuffers(encoderSurface.eglDisplay, encoderSurface.eglSurface);
        }

        // 2 is also returned for a kept buffer that was not rendered, such as the end-of-stream
        // buffer.
        return 2;
    }
}
