/*
 * Renders subclass content into an offscreen framebuffer, passes it through any media filters,
 * then draws the result onto the destination target as a fitted quad. updateSize must run before
 * drawing, because it builds the shader program and the framebuffers that drawChildren needs.
 * After release, drawChildren does nothing until updateSize runs again. With filters, the subclass
 * draws into mediaFrameSize, and every filter reads that texture and draws into frameSize. Without
 * filters, the subclass draws straight into frameSize. Subclasses plug in through the on* hooks.
 */
package app.render3;

import android.opengl.GLES20;

import app.work.IndexedTask;
import app.glrender.EglRenderer;
import app.glrender.FramebufferTarget;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;
import basetransform.CropRect;
import matrix.Matrix4;
import math3d.Vector3;
import mesh.Quad;
import scaling.ScaleMode;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FilterPipeline extends Renderer {
    /**
     * Created fresh by updateSize with an orthographic projection matching the destination size;
     * null before that and after release.
     */
    public BasicRenderProgram renderer;

    /**
     * Allocated only when filters exist at updateSize time; whenever it is non-null, the subclass
     * draws here instead of into frameSize.
     */
    public FramebufferTarget mediaFrameSize;
    /**
     * Holds the final image that drawChildren draws onto destFrame; with filters present, they
     * render into it.
     */
    public FramebufferTarget frameSize;

    public RenderTarget destFrame;

    /**
     * Transform handed to the media filters when they draw
     */
    public static final Matrix4 defaultColor;

    static {
        Matrix4 flipY = new Matrix4();
        flipY.set(Vector3.AXIS_Y, new Vector3(0.0f, 0.5f, 0.0f));
        defaultColor = flipY;

        Matrix4 half = new Matrix4();
        half.set(Vector3.AXIS_X, new Vector3(0.5f, 0.0f, 0.0f));
        half.multiply(flipY);
    }
    /**
     * Filters get attach, size, draw and release calls from this pipeline, in list order.
     */
    public final ArrayList<Renderer> mediaFilters = new ArrayList<>();
    public final Quad renderQuad = new Quad(true);
    /**
     * Fits the content inside the destination frame
     */
    public final CropRect contentFitter = new CropRect();
    /**
     * Used instead of contentFitter when set
     */
    public CropRect overlayFitter;
    /**
     * A target size of 1 or less on either axis counts as unset, and the framebuffers then take
     * the destination size.
     */
    public float targetWidth = -1;
    public float targetHeight = -1;

    public final void setTargetSize(float width, float height) {
        targetWidth = width;
        targetHeight = height;
        runOnTarget(new IndexedTask(23, this));
    }

    @Override
    public final void attachTarget(EglRenderer windowSurface) {
        super.attachTarget(windowSurface);
        if (hasFilters()) {
            Iterator<Renderer> it = mediaFilters.iterator();
            while (it.hasNext()) {
                Renderer next = it.next();
                next.attachTarget(windowSurface);
            }
        }
    }

    @Override
    public final void attachSurface(RenderTarget renderTarget, Texture texture) {
        FramebufferTarget framebufferTarget = this.mediaFrameSize;
        if (framebufferTarget == null) {
            framebufferTarget = this.frameSize;
        }
        onAttachSurface(framebufferTarget, texture);
    }

    @Override
    public final void updateSize(RenderTarget destFrame, boolean isPrimary) {
        this.destFrame = destFrame;
        this.renderer = new BasicRenderProgram(new ExternalTextureShaderSource(false));
        this.renderer.setOrthoProjection(destFrame.width, destFrame.height);
        // contentFitter fits the target size CENTER_INSIDE into the destination, and its truncated
        // scale becomes the framebuffer size. If either value truncates below 1, the raw target
        // size is used instead; for example, a target of 640.7 by 360.2 gives 640 by 360.
        if (targetWidth > 1.0f && targetHeight > 1.0f) {
            CropRect cropRect = this.contentFitter;
            cropRect.fit(targetWidth, targetHeight, destFrame.width, destFrame.height, null, ScaleMode.CENTER_INSIDE);
            int i = (int) this.contentFitter.scaleX;
            int i2 = (int) this.contentFitter.scaleY;
            if (i < 1 || i2 < 1) {
                i = (int) targetWidth;
                i2 = (int) targetHeight;
            }
            this.frameSize = new FramebufferTarget(i, i2);
            if (hasFilters()) {
                this.mediaFrameSize = new FramebufferTarget(i, i2);
            }
        } else {
            // With no target size, the fitter's scale is set to the destination size, matching the
            // framebuffers created here.
            int width = destFrame.width;
            int height = destFrame.height;
            CropRect cropRect2 = this.contentFitter;
            cropRect2.scaleX = width;
            cropRect2.scaleY = height;
            this.frameSize = new FramebufferTarget(width, height);
            if (hasFilters()) {
                this.mediaFrameSize = new FramebufferTarget(destFrame.width, destFrame.height);
            }
        }
        FramebufferTarget framebufferTarget2 = this.mediaFrameSize;
        if (framebufferTarget2 == null) {
            framebufferTarget2 = this.frameSize;
        }
        // The subclass hook receives the same framebuffer that drawChildren will later hand to
        // onDraw.
        onUpdateSize(framebufferTarget2, isPrimary);
        FramebufferTarget framebufferTarget3 = this.frameSize;
        FramebufferTarget framebufferTarget4 = this.mediaFrameSize;
        // Each filter is sized to frameSize and given mediaFrameSize's texture as input; this is
        // skipped if either framebuffer is missing.
        if (!hasFilters() || framebufferTarget3 == null || framebufferTarget4 == null) {
            return;
        }
        for (Renderer renderer2 : this.mediaFilters) {
            renderer2.updateSize(framebufferTarget3, false);
            renderer2.attachSurface(framebufferTarget3, framebufferTarget4.texture);
        }
    }

    @Override
    public final void detachTarget() {
        if (hasFilters()) {
            Iterator<Renderer> it2 = mediaFilters.iterator();
            while (it2.hasNext()) {
                it2.next().detachTarget();
            }
        }
        super.detachTarget();
    }

    @Override
    public final void release() {
        FramebufferTarget framebufferTarget = this.frameSize;
        FramebufferTarget framebufferTarget2 = this.mediaFrameSize;
        if (hasFilters() && framebufferTarget != null && framebufferTarget2 != null) {
            for (Renderer renderer : this.mediaFilters) {
                renderer.detachSurface(framebufferTarget, framebufferTarget2.texture);
                renderer.release();
            }
        }
        onReleaseRenderer();
        if (this.renderer != null) {
            this.renderer.release();
        }
        if (framebufferTarget != null) {
            framebufferTarget.clearListeners();
        }
        if (framebufferTarget2 != null) {
            framebufferTarget2.clearListeners();
        }
        this.destFrame = null;
        this.renderer = null;
        this.frameSize = null;
        this.mediaFrameSize = null;
    }

    @Override
    public final void drawChildren(RenderTarget target, Matrix4 transformMatrix) {
        RenderTarget renderTarget = this.destFrame;
        FramebufferTarget frame = this.frameSize;
        BasicRenderProgram program = this.renderer;
        // Nothing is drawn while the pipeline is unsized or released.
        if (renderTarget == null
                || frame == null
                || program == null) {
            return;
        }

        FramebufferTarget surface = frame;
        if (mediaFrameSize != null) {
            surface = mediaFrameSize;
        }
        // The subclass renders first, then each filter draws into frame with defaultColor as its
        // transform; all of this finishes before frame's texture is bound below.
        onDraw(surface, transformMatrix);
        if (hasFilters()) {
            for (Renderer renderer : mediaFilters) {
                renderer.drawChildren(frame, defaultColor);
            }
        }

        // The destination is cleared to transparent black, so areas outside the fitted quad stay
        // transparent.
        renderTarget.apply();
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        frame.texture.bind();
        // A non-null overlayFitter replaces contentFitter as the quad's model matrix.
        CropRect overlay = this.overlayFitter;
        if (overlay != null) {
            program.setModelMatrix(overlay.commit());
        }
        if (overlay == null) {
            program.setModelMatrix(this.contentFitter.commit());
        }
        program.draw(this.renderQuad);
    }

    @Override
    public final void resize(RenderTarget frameBuffer) {
        FramebufferTarget framebufferTarget = frameSize;
        FramebufferTarget framebufferTarget2 = mediaFrameSize;
        if (hasFilters() && framebufferTarget != null && framebufferTarget2 != null) {
            for (Renderer renderer : mediaFilters) {
                renderer.detachSurface(framebufferTarget, framebufferTarget2.texture);
            }
        }
        BasicRenderProgram program2 = renderer;
        if (program2 != null) {
            program2.setOrthoProjection(frameBuffer.width, frameBuffer.height);
        }
        if (targetWidth > 1.0f && targetHeight > 1.0f) {
            contentFitter.fit(
                    targetWidth, targetHeight, frameBuffer.width, frameBuffer.height, null, ScaleMode.CENTER_INSIDE
            );
            int width = (int) contentFitter.scaleX;
            int height = (int) contentFitter.scaleY;
            if (width < 1 || height < 1) {
                width = (int) targetWidth;
                height = (int) targetHeight;
            }
            if (framebufferTarget != null) {
                framebufferTarget.setSize(width, height);
            }
            if (framebufferTarget2 != null) {
                framebufferTarget2.setSize(width, height);
            }
        } else {
            int width2 = frameBuffer.width;
            int height2 = frameBuffer.height;
            CropRect cropRect2 = contentFitter;
            cropRect2.scaleX = width2;
            cropRect2.scaleY = height2;
            if (framebufferTarget != null) {
                framebufferTarget.setSize(width2, height2);
            }
            if (framebufferTarget2 != null) {
                framebufferTarget2.setSize(frameBuffer.width, frameBuffer.height);
            }
        }

        // onResize receives the subclass's drawing framebuffer, which is null if updateSize has
        // not run.
        FramebufferTarget surface = mediaFrameSize;
        if (surface == null) {
            surface = frameSize;
        }
        onResize(surface);
        if (hasFilters() && framebufferTarget != null && framebufferTarget2 != null) {
            Iterator<Renderer> it7 = mediaFilters.iterator();
            while (it7.hasNext()) {
                Renderer next7 = it7.next();
                next7.resize(framebufferTarget);
                next7.attachSurface(framebufferTarget, framebufferTarget2.texture);
            }
        }
    }

    @Override
    public final void detachSurface(RenderTarget frameSize, Texture surface) {
        onDetachSurface();
    }

    public final boolean hasFilters() {
        return mediaFilters.size() > 0;
    }
}
