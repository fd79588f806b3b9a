/*
 * Draws the incoming input texture into the destination frame buffer without clearing it first,
 * applying the source texture transform each draw. The model matrix is set here only when
 * transform is non-null.
 */
package gl.effect;

import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.render3.ExternalTextureRenderer;
import basetransform.CropRect;

public final class ResizeFilter extends ExternalTextureRenderer {
    public Integer fixedWidth;
    public Integer fixedHeight;
    public Integer rotation;
    public CropRect transform;

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (dstFrameBuffer == null || srcTextureTransformMatrix == null) {
            throw new Error("dstFrameBuffer or srcTextureTransformMatrix should not be null.");
        }

        // With no attached input there is nothing to sample, so the draw is skipped.
        if (surfaceRequest == null) {
            return;
        }

        int textureWidth;
        int textureHeight;
        if ((rotation != null && rotation == 90) || (rotation != null && rotation == 270)) {
            textureWidth = (fixedHeight != null) ? fixedHeight : surfaceRequest.height;
            textureHeight = (fixedWidth != null) ? fixedWidth : surfaceRequest.width;
        } else {
            textureWidth = (fixedWidth != null) ? fixedWidth : surfaceRequest.width;
            textureHeight = (fixedHeight != null) ? fixedHeight : surfaceRequest.height;
        }

        if (transform != null) {
            glRenderer.setModelMatrix(transform.commit());
        }

        if (surfaceRequest == null) {
            return;
        }

        dstFrameBuffer.apply();
        if (surfaceRequest != null) {
            surfaceRequest.bind();
        }

        // The texture matrix is applied on every draw, so per-frame changes to the input's
        // orientation or crop are picked up.
        glRenderer.setTexMatrix(srcTextureTransformMatrix);
        glRenderer.draw(viewport);
    }
}
