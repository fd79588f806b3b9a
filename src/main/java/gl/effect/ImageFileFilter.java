/*
 * Draws an image file, decoded once into a GL texture, alpha-blended over the destination frame
 * buffer. onAttachSurface decodes the file only when no texture is held. onDraw binds the texture
 * and draws it with the inherited transform and viewport without clearing first. If the file fails
 * to decode, texture stays null, every draw returns early and each later attach tries the decode
 * again.
 */
package gl.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;
import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render3.ExternalTextureRenderer;
import textures.TextureLoader;

public final class ImageFileFilter extends ExternalTextureRenderer {
    public final String filePath;
    public Texture texture;

    public ImageFileFilter(String filePath) {
        // A null path fails here at construction rather than later when the file is decoded.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
    }

    @Override
    public final void onAttachSurface(RenderTarget dstFrameBuffer, Texture srcTexture) {
        super.onAttachSurface(dstFrameBuffer, srcTexture);

        // The decoded image is kept across inputs until onDetachSurface deletes the texture.
        if (texture != null) {
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // decodeFile returns null for a missing or undecodable file, which leaves texture null.
        if (bitmap == null) return;
        texture = TextureLoader.load(bitmap);
        bitmap.recycle();
    }

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (dstFrameBuffer == null || srcTextureTransformMatrix == null) {
            throw new Error("dstFrameBuffer or srcTextureTransformMatrix should not be null.");
        }

        // Returning before the frame buffer is applied means nothing is bound or blended when
        // there is no image.
        if (texture == null) {
            return;
        }

        dstFrameBuffer.apply();

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        if (texture != null) {
            texture.bind();
        }

        glRenderer.setModelMatrix(transformHelper.commit());
        glRenderer.draw(viewport);
    }

    @Override
    public final void onDetachSurface() {
        surfaceRequest = null;

        // The GL texture is deleted and the field nulled, so the next onAttachSurface decodes the
        // file again.
        if (texture != null) {
            texture.delete();
        }

        texture = null;
    }
}
