/*
 * A pipeline stage that clears its frame buffer to transparent and draws the input texture
 * stretched over it. onUpdateSize creates the render program, records the frame buffer and sets an
 * orthographic projection and a model matrix sized to it, and onResize updates both for a new
 * size. onDraw does nothing until input, frame buffer and program all exist, and it draws into the
 * recorded frame buffer rather than the one passed in.
 */
package gl.effect;

import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;
import mesh.Quad;
import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;
import app.render3.FilterPipeline;
import basetransform.CropRect;

public final class ViewportRenderer extends FilterPipeline {
    public final Quad geometry = new Quad(false);
    public RenderTarget frameBuffer;
    public BasicRenderProgram renderer3;
    public Texture inputTexture;
    public final CropRect transform = new CropRect();

    @Override
    public final void onAttachSurface(RenderTarget frameBuffer, Texture surfaceRequest) {
        this.inputTexture = surfaceRequest;
    }

    @Override
    public final void onDetachSurface() {
        inputTexture = null;
    }

    @Override
    public final void onUpdateSize(RenderTarget dstFrameBuffer, boolean prepareExternalTexture) {
        Intrinsics.checkNotNullParameter(dstFrameBuffer, "dstFrameBuffer");
        renderer3 = new BasicRenderProgram(new ExternalTextureShaderSource(prepareExternalTexture));

        this.frameBuffer = dstFrameBuffer;
        // The model scale equals the frame buffer size, so a 1280x720 target gives scaleX 1280 and
        // scaleY 720, matching the orthographic projection set below.
        transform.scaleX = dstFrameBuffer.width;
        transform.scaleY = dstFrameBuffer.height;
        renderer3.setOrthoProjection(dstFrameBuffer.width, dstFrameBuffer.height);

        if (renderer3 != null) {
            renderer3.setModelMatrix(transform.commit());
        }
    }

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (inputTexture == null || frameBuffer == null || renderer3 == null) {
            return;
        }

        if (frameBuffer != null) {
            frameBuffer.apply();
        }

        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (inputTexture != null) {
            inputTexture.bind();
        }

        // The texture matrix is set on every draw, while the model matrix changes only on size
        // updates.
        renderer3.setTexMatrix(srcTextureTransformMatrix);
        renderer3.draw(geometry);
    }

    @Override
    public final void onResize(RenderTarget dstFrameBuffer) {
        Intrinsics.checkNotNullParameter(dstFrameBuffer, "dstFrameBuffer");
        transform.scaleX = dstFrameBuffer.width;
        transform.scaleY = dstFrameBuffer.height;

        if (renderer3 != null) {
            renderer3.setOrthoProjection(dstFrameBuffer.width, dstFrameBuffer.height);
        }

        if (renderer3 != null) {
            renderer3.setModelMatrix(transform.commit());
        }
    }

    @Override
    public final void onReleaseRenderer() {
        if (renderer3 != null) {
            renderer3.release();
        }

        // With renderer3 null, later onDraw calls return early until onUpdateSize runs again.
        renderer3 = null;
        frameBuffer = null;
    }
}
