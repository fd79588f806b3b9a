/*
 * Lets Android Canvas drawing land in a GL external texture. A Surface wraps a SurfaceTexture
 * bound to that texture, and unlocking the canvas posts the drawing and latches it into the
 * texture with updateTexImage. Once release has run, every method becomes a no-op and lockCanvas
 * returns null.
 */
package com.linecorp.line.media.editor.render;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.linecorp.line.media.editor.decoration.helper.DecorationDefaults;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import egl.render.Texture;
import egl.render.TextureFactory;
import app.render.shader.BasicRenderProgram;
import app.render.shader.TextureProgramSource;

public class TextureCanvas {
    private final Texture texture;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    private final BasicRenderProgram frameRenderer;
    private boolean released;

    public TextureCanvas(int width, int height) {
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        this.texture = TextureFactory.createMutable(36197, width, height);
        this.surfaceTexture = new SurfaceTexture(this.texture.getId());
        this.surfaceTexture.setDefaultBufferSize(width, height);
        this.surface = new Surface(this.surfaceTexture);
        this.frameRenderer = new BasicRenderProgram(new TextureProgramSource(true));
        // The model matrix is sized to the canvas, so drawing shows the texture at its pixel size
        // in the same centred ortho space.
        MinMax2DTransform minMax2DTransform = new MinMax2DTransform();
        float floatWidth = (float) width;
        float floatHeight = (float) height;
        minMax2DTransform.setSize(floatWidth, floatHeight);
        this.frameRenderer.setModelMatrix(minMax2DTransform.getMatrix());
        this.frameRenderer.setOrthoSize(floatWidth, floatHeight);
    }

    public void bind() {
        if (!this.released) {
            this.texture.bind();
        }
    }

    public Canvas lockCanvas() {
        // Locks the whole surface, because the dirty rectangle is null.
        return this.released ? null : this.surface.lockCanvas(null);
    }

    public void release() {
        if (!this.released) {
            this.texture.delete();
            this.surfaceTexture.release();
            this.surface.release();
            this.frameRenderer.release();
            this.released = true;
        }
    }

    public void clearFrame() {
        if (!this.released) {
            // Draws the latched texture through the external-texture program, using the shared
            // default mesh.
            this.frameRenderer.drawMesh(DecorationDefaults.factory);
        }
    }

    public void unlockCanvas(Canvas canvas) {
        if (!this.released) {
            this.surface.unlockCanvasAndPost(canvas);
            // updateTexImage needs this thread's current GL context, so unlocking must happen on
            // the render thread.
            this.surfaceTexture.updateTexImage();
        }
    }
}
