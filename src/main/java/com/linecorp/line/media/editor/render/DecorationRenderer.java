/*
 * Draws a list of media decorations into an offscreen texture and composites that texture on the
 * render thread. Decorations added or removed on any thread are queued in two sets and attached or
 * detached at the start of the next frame. Each frame clears a surface-backed canvas, lets every
 * decoration draw into it, and posts it to an external texture. FrameRenderer then draws the frame
 * through the list's merge transform. GL objects are rebuilt on every surface change, and
 * texture-creation progress reaches the DecorationCallback through handler messages.
 */
package com.linecorp.line.media.editor.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.os.Message;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import egl.render.EglRenderer;
import egl.render.FrameBuffer;
import egl.render.RenderTarget;
import egl.render.ScreenTarget;
import egl.render.Texture;
import egl.render.TextureFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DecorationRenderer extends EglRenderer {
    private float scale = 1.0f;
    private final DecorationList decorations;
    private RenderTarget depthBuffer;
    private RenderTarget renderTarget;
    private Texture frameTexture;
    /**
     * Filled from list callbacks on whatever thread changes the list, and drained on the render
     * thread during shouldRender. Each set is locked on itself, so producers and the render thread
     * never touch it at the same time.
     */
    private final Set<MediaDecoration> pendingAttach = new HashSet();
    private final Set<MediaDecoration> pendingDetach = new HashSet();
    private FrameRenderer frameRenderer;
    private TextureCanvas canvasRenderer;
    private DecorationCallback callback2;
    private final MinMax2DTransform transform = new MinMax2DTransform();
    /**
     * A negative value means no limit; the clamped getters then return the rendered size
     * unchanged.
     */
    private int maxWidth = -1;
    private int maxHeight = -1;
    /**
     * Kept here so that a FrameRenderer rebuilt by recreateBuffers starts with the same highlight
     * state.
     */
    private boolean flipped = false;

    public interface DecorationCallback {
        void onDecorationCreated(MediaDecoration mediaDecoration);

        void onDecorationFailed(MediaDecoration mediaDecoration, Throwable throwable);

        void onDecorationLoaded(MediaDecoration mediaDecoration);
    }

    /**
     * Only records the change and asks for a frame; the decoration is attached or released later
     * on the render thread inside shouldRender.
     */
    private class DecorationListListener implements DecorationList.Listener {
        @Override
        public synchronized void onDecorationRemoved(MediaDecoration mediaLayer) {
            synchronized (DecorationRenderer.this.pendingDetach) {
                DecorationRenderer.this.pendingDetach.add(mediaLayer);
            }
            DecorationRenderer.this.requestRender();
        }

        @Override
        public synchronized void onDecorationAdded(MediaDecoration mediaLayer) {
            synchronized (DecorationRenderer.this.pendingAttach) {
                DecorationRenderer.this.pendingAttach.add(mediaLayer);
            }
            DecorationRenderer.this.requestRender();
        }
    }

    public DecorationRenderer(DecorationList mediaLayerList, EglRenderer.Callback callback) {
        super(callback);
        this.decorations = mediaLayerList;
        this.decorations.setListener(new DecorationListListener());
        // Decorations already in the list are queued for attachment, so they are attached on the
        // first frame rather than here, off the GL thread.
        for (MediaDecoration layer : this.decorations.getDecorations()) {
            this.pendingAttach.add(layer);
        }
    }

    /**
     * Each decoration is attached and then told the current rendered size. This runs inside
     * shouldRender while the decorations lock is held.
     */
    private void attachPendingDecorations() {
        synchronized (this.pendingAttach) {
            if (this.pendingAttach.isEmpty()) {
                return;
            }
            for (MediaDecoration mediaLayer : this.pendingAttach) {
                mediaLayer.attachRenderer(this);
                mediaLayer.onSizeChanged(getRenderedWidth(), getRenderedHeight());
            }
            this.pendingAttach.clear();
        }
    }

    /**
     * Posts message 0 before building the canvas, then 1 on success or 2 on failure. On failure it
     * returns null, which makes shouldRender skip every frame until the buffers are rebuilt.
     */
    private TextureCanvas createCanvas(int width, int height) {
        Message startMsg = getHandler().obtainMessage(0);
        getHandler().sendMessage(startMsg);
        TextureCanvas textureCanvas = null;
        try {
            textureCanvas = new TextureCanvas(width, height);
            getHandler().sendMessage(getHandler().obtainMessage(1));
        } catch (Exception e) {
            getHandler().sendMessage(getHandler().obtainMessage(2));
        }
        return textureCanvas;
    }

    /**
     * Releases each decoration's resources before detaching it. The set is cleared afterwards, so
     * a decoration removed twice before a frame is released only once.
     */
    private void detachPendingDecorations() {
        synchronized (this.pendingDetach) {
            if (this.pendingDetach.isEmpty()) {
                return;
            }
            for (MediaDecoration mediaLayer : this.pendingDetach) {
                mediaLayer.release();
                mediaLayer.detachRenderer(this);
            }
            this.pendingDetach.clear();
        }
    }

    /**
     * Must run on the GL thread. It tears down and rebuilds every size-dependent object for w by h
     * pixels, deleting the old texture before a new one replaces it.
     */
    private void recreateBuffers(int w, int h) {
        if (this.frameTexture != null) {
            this.frameTexture.delete();
        }
        this.frameTexture = TextureFactory.createTexture2D(w, h);
        RenderTarget renderTarget = this.renderTarget;
        if (renderTarget != null) {
            renderTarget.clearListeners();
        }
        // The new framebuffer renders into frameTexture, which is the texture that readPixelsInto
        // later reads back.
        this.renderTarget = new FrameBuffer(this.frameTexture);
        if (this.depthBuffer == null) {
            this.depthBuffer = new ScreenTarget(w, h);
        } else {
            this.depthBuffer.setSize(w, h);
        }
        if (this.frameRenderer != null) {
            this.frameRenderer.release();
        }
        // FrameRenderer holds final references to the texture and target, so it is rebuilt rather
        // than updated. It then gets the stored flipped and scale values, because both would
        // otherwise reset.
        this.frameRenderer = new FrameRenderer(this.frameTexture, this.depthBuffer);
        this.frameRenderer.setHighlightEnabled(this.flipped);
        this.frameRenderer.setScale(this.scale);
        if (this.canvasRenderer != null) {
            this.canvasRenderer.release();
            this.canvasRenderer = null;
        }
        // The canvas texture must match the new size, because decorations draw into it in pixel
        // units.
        this.canvasRenderer = createCanvas(w, h);
        // GL_BLEND with premultiplied alpha (GL_ONE, GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
    }

    private void applyScale() {
        if (this.frameRenderer != null) {
            this.frameRenderer.setScale(this.scale);
        }
    }

    /**
     * Rebuilds the buffers at the current rendered size and passes that size to the decorations
     * again.
     */
    private void requestResize() {
        onSurfaceChanged(getRenderedWidth(), getRenderedHeight());
    }

    /**
     * Nulls each field after freeing it, so a later call skips objects that are already gone.
     * shouldRender returns false while these fields are null.
     */
    private void releaseResources() {
        if (this.frameTexture != null) {
            this.frameTexture.delete();
            this.frameTexture = null;
        }
        RenderTarget renderTarget = this.renderTarget;
        if (renderTarget != null) {
            renderTarget.clearListeners();
            this.renderTarget = null;
        }
        if (this.frameRenderer != null) {
            this.frameRenderer.release();
            this.frameRenderer = null;
        }
        RenderTarget renderTarget2 = this.depthBuffer;
        if (renderTarget2 != null) {
            renderTarget2.clearListeners();
            this.depthBuffer = null;
        }
        TextureCanvas textureCanvas = this.canvasRenderer;
        if (textureCanvas != null) {
            textureCanvas.release();
            this.canvasRenderer = null;
        }
    }

    @Override
    public synchronized void setViewSize(int width, int height) {
        DebugLog.debug("DecorationRenderer", "resize() called with: width = [" + width + "], height = [" + height + "]");
        super.setViewSize(width, height);
    }

    /**
     * Wraps texture upload in handler messages: 4 before the upload, then 5 on success or 6 on
     * failure. onHandleMessage turns these into onDecorationCreated, onDecorationLoaded and
     * onDecorationFailed. Returns null on failure.
     */
    public Texture createTexture(final Bitmap bitmap, final MediaDecoration layer) {
        Message layerMsg = getHandler().obtainMessage(4, layer);
        getHandler().sendMessage(layerMsg);
        Texture texture = null;
        try {
            texture = TextureFactory.createTexture2DFromBitmap(bitmap);
            getHandler().sendMessage(getHandler().obtainMessage(5, layer));
        } catch (Exception e) {
            DebugLog.errorWithThrowable("DecorationRenderer", "failed to create texture. ", e);
            getHandler().sendMessage(getHandler().obtainMessage(6, layer));
        }
        return texture;
    }

    public DecorationList getDecorationList() {
        return this.decorations;
    }

    public int getClampedHeight() {
        // Example: with maxHeight 720 and a rendered height of 1080, this returns 720; with a
        // rendered height of 600, or with maxHeight -1, it returns the rendered height.
        return (this.maxHeight < 0 || getRenderedHeight() < this.maxHeight) ? getRenderedHeight() : this.maxHeight;
    }

    public int getClampedWidth() {
        return (this.maxWidth < 0 || getRenderedWidth() < this.maxWidth) ? getRenderedWidth() : this.maxWidth;
    }

    /**
     * Needs the GL context current on the calling thread. The bitmap must hold at least
     * width*height*4 bytes in an RGBA 8888 layout, because the buffer is copied into it as is.
     */
    public void readPixelsInto(Bitmap buffer) {
        RenderTarget renderTarget = this.renderTarget;
        if (renderTarget != null) {
            renderTarget.bind();
            int width = this.renderTarget.getWidth();
            int height = this.renderTarget.getHeight();
            ByteBuffer byteBuffer = ByteBuffer.allocate((width * height) * 4);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // GL_RGBA, GL_UNSIGNED_BYTE
            GLES20.glReadPixels(0, 0, width, height, 6408, 5121, byteBuffer);
            ((Buffer) byteBuffer).rewind();
            int stride = width * 4;
            byte[] row = new byte[stride];
            // GL rows are bottom-up; swap them to get a top-down bitmap.
            for (int i = 0; i < height / 2; i++) {
                // After reading row i, the buffer position points just past it. So limit minus
                // position is the start of the mirrored row, and position minus stride is the
                // start of row i. Example: height 4, stride 8, limit 32. For i = 0, bytes 24 to 31
                // move to bytes 0 to 7, and the saved row goes to 24. The middle row of an odd
                // height stays in place.
                byteBuffer.get(row);
                System.arraycopy(byteBuffer.array(), byteBuffer.limit() - byteBuffer.position(), byteBuffer.array(), byteBuffer.position() - stride, stride);
                System.arraycopy(row, 0, byteBuffer.array(), byteBuffer.limit() - byteBuffer.position(), stride);
            }
            ((Buffer) byteBuffer).rewind();
            buffer.copyPixelsFromBuffer(byteBuffer);
        }
    }

    /**
     * The field is set at once, but the GL update is deferred to the render thread.
     */
    public void setScale(final float scale) {
        this.scale = scale;
        runOnRenderThread(new Runnable() {
            public void run() {
                DecorationRenderer.this.applyScale();
            }
        });
    }

    /**
     * Unlike setScale, this updates the FrameRenderer directly on the calling thread.
     */
    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        FrameRenderer frameRenderer = this.frameRenderer;
        if (frameRenderer != null) {
            frameRenderer.setHighlightEnabled(flipped);
        }
    }

    /**
     * Stores the limits read by the clamped getters, then rebuilds the buffers on the render
     * thread at the current size.
     */
    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        runOnRenderThread(new Runnable() {
            public void run() {
                DecorationRenderer.this.requestResize();
            }
        });
    }

    @Override
    protected void onSurfaceReady(int width, int height) {
        DebugLog.debug("DecorationRenderer", "onCreate w: " + width + " h: " + height);
        recreateBuffers(width, height);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        DebugLog.debug("DecorationRenderer", "onHandleOutgoingEvent msg.what: " + msg.what + ". msg.obj:" + msg.obj);
        // Only codes 4, 5 and 6 produce callbacks, and only when callback2 is set; any other code
        // is just logged.
        switch (msg.what) {
            case 4:
                if (this.callback2 != null) {
                    this.callback2.onDecorationCreated((MediaDecoration) msg.obj);
                    return;
                }
                return;
            case 5:
                if (this.callback2 != null) {
                    this.callback2.onDecorationLoaded((MediaDecoration) msg.obj);
                    return;
                }
                return;
            case 6:
                if (this.callback2 != null) {
                    this.callback2.onDecorationFailed((MediaDecoration) msg.obj, new Exception("Failed to load MediaDecoration."));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onReleaseResources() {
        DebugLog.debug("DecorationRenderer", "onRelease");
        // Holding the list lock keeps a frame in shouldRender from drawing decorations while they
        // are being released.
        synchronized (this.decorations) {
            for (MediaDecoration layer : this.decorations.getDecorations()) {
                layer.release();
            }
        }
        releaseResources();
    }

    @Override
    protected boolean shouldRender(boolean forced) {
        // A frame is drawn only after recreateBuffers has built all three objects. Otherwise this
        // returns false and nothing is drawn.
        if (!(this.renderTarget == null || this.frameRenderer == null || this.canvasRenderer == null)) {
            this.renderTarget.bind();
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16384);
            synchronized (this.decorations) {
                // Detaching runs before attaching. So a decoration that was removed and re-added
                // before this frame is released first and then attached again, and ends up
                // attached.
                detachPendingDecorations();
                attachPendingDecorations();
                Canvas canvas = null;
                try {
                    canvas = this.canvasRenderer.lockCanvas();
                } catch (Throwable e) {
                }
                // A canvas that cannot be locked, for example after release, skips the frame.
                if (canvas == null) {
                    return false;
                }
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                Iterator it = this.decorations.getDecorations().iterator();
                while (it.hasNext()) {
                    MediaDecoration layer = (MediaDecoration) it.next();
                    canvas.save();
                    FrameBuffer canvasTarget = null;
                    RenderTarget renderTarget = this.renderTarget;
                    if (renderTarget instanceof FrameBuffer) {
                        canvasTarget = (FrameBuffer) renderTarget;
                    }
                    // If any decoration reports failure, the canvas is posted as it stands and the
                    // frame reports false. The remaining decorations are not drawn.
                    if (!layer.draw(canvas, canvasTarget)) {
                        this.canvasRenderer.unlockCanvas(canvas);
                        return false;
                    }
                    canvas.restore();
                }
                try {
                    this.canvasRenderer.unlockCanvas(canvas);
                } catch (Throwable e) {
                    return false;
                }
                this.canvasRenderer.bind();
                this.canvasRenderer.clearFrame();
                // A copy of the merge transform is used, so clearing its translation below does
                // not change the list's own transform.
                this.transform.copyFrom(this.decorations.getMergeTransform().getTransform());
                if (!this.decorations.isFlagged()) {
                    this.transform.setTranslation(0.0f, 0.0f);
                }
                // When the list is not flagged, the frame is still scaled and rotated by the merge
                // transform but stays centred.
                this.frameRenderer.drawFrame(this.transform.getMatrix());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSurfaceChanged(int width, int height) {
        DebugLog.debug("DecorationRenderer", "onResize w: " + width + " h: " + height);
        // Decorations are told the new size after the buffers exist, so they can size themselves
        // against the new objects.
        recreateBuffers(width, height);
        synchronized (this.decorations) {
            for (MediaDecoration layer : this.decorations.getDecorations()) {
                layer.onRenderSizeChanged(width, height);
            }
        }
    }
}
