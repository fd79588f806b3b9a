/*
 * Renders a Drawable into the destination frame buffer of a pipeline stage after rasterizing it
 * once into a GL texture. onAttachSurface builds the texture only while none exists, and
 * onDetachSurface deletes it so the next attach builds it again. onDraw clears the target to
 * transparent and then draws that texture with the inherited transform and viewport.
 */
package gl.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;

import bitmaps.BitmapUtils;
import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render3.ExternalTextureRenderer;
import drawable.DrawableSource;
import textures.TextureLoader;

public final class DrawableFilter extends ExternalTextureRenderer {
    public final DrawableSource drawableSource;
    public Texture texture;

    public DrawableFilter(DrawableSource drawableSource) {
        this.drawableSource = drawableSource;
    }

    @Override
    public final void onAttachSurface(RenderTarget dstFrameBuffer, Texture srcTexture) {
        super.onAttachSurface(dstFrameBuffer, srcTexture);

        // A texture left over from an earlier attach is reused, and only onDetachSurface clears
        // it.
        if (texture != null) {
            return;
        }

        DrawableSource drawableSource = this.drawableSource;
        if (drawableSource == null) {
            return;
        }

        Drawable drawable = drawableSource.getDrawable();
        // The drawable is rasterized at the frame buffer size when one is given, so a 1080x1920
        // target gives a 1080x1920 bitmap, and otherwise at the drawable's intrinsic size.
        Bitmap bitmap = BitmapUtils.fromDrawable(
                drawable,
                (dstFrameBuffer != null) ? dstFrameBuffer.width : drawable.getIntrinsicWidth(),
                (dstFrameBuffer != null) ? dstFrameBuffer.height : drawable.getIntrinsicHeight(),
                4);

        texture = TextureLoader.load(bitmap);
        // The bitmap is recycled straight after loading and is not kept by this filter.
        bitmap.recycle();
    }

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (dstFrameBuffer == null || srcTextureTransformMatrix == null) {
            throw new Error("dstFrameBuffer or srcTextureTransformMatrix should not be null.");
        }

        dstFrameBuffer.apply();
        // Clearing happens before the texture check, so a missing texture still leaves a
        // transparent frame instead of old content.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (texture == null) {
            return;
        }

        if (texture != null) {
            texture.bind();
        }

        glRenderer.setModelMatrix(transformHelper.commit());
        glRenderer.draw(viewport);
    }

    @Override
    public final void onDetachSurface() {
        surfaceRequest = null;

        if (texture != null) {
            texture.delete();
        }

        texture = null;
    }
}
