/*
 * Base group renderer that fits its input texture into a destination frame buffer. onUpdateSize
 * creates the render program and records the frame buffer, and onAttachSurface records the input.
 * Attach and onResize both call updateTransform, which waits until a frame buffer and an input are
 * both present. Tasks can change contentRect or rotation and then run updateTransform again, which
 * is synchronized. onReleaseRenderer drops the program and the frame buffer.
 */
package gl.effect;

import android.graphics.RectF;

import com.google.android.gms.internal.measurement.d1_2;

import mesh.Quad;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;
import app.render3.GroupRenderer;
import basetransform.CropRect;

/**
 * Draws the input texture into the frame buffer, fitted to contentRect and turned by rotation.
 */
public abstract class TransformRenderer extends GroupRenderer {
    public final Quad geometry = new Quad(false);
    public BasicRenderProgram renderer;
    public Texture inputTexture;
    public RenderTarget frameBuffer;
    public RectF contentRect;
    /**
     * The value is in degrees; only 90, 180 and 270 swap axes or move the translation, but any
     * value sets the rotation angle.
     */
    public int rotation;
    public int textureWidth;
    public int textureHeight;
    public int viewWidth;
    public int viewHeight;
    public final CropRect transform = new CropRect();

    @Override
    public final void onAttachSurface(RenderTarget frameBuffer, Texture surfaceRequest) {
        this.inputTexture = surfaceRequest;
        updateTransform();
    }

    @Override
    public final void onDetachSurface() {
        this.inputTexture = null;
    }

    @Override
    public final void onUpdateSize(RenderTarget dstFrameBuffer, boolean prepareExternalTexture) {
        renderer = new BasicRenderProgram(new ExternalTextureShaderSource(prepareExternalTexture));
        frameBuffer = dstFrameBuffer;
        renderer.setOrthoProjection(dstFrameBuffer.width, dstFrameBuffer.height);
    }

    @Override
    public final void onResize(RenderTarget dstFrameBuffer) {
        // This requires onUpdateSize to have run first, because renderer is used without a null
        // check.
        renderer.setOrthoProjection(dstFrameBuffer.width, dstFrameBuffer.height);
        updateTransform();
    }

    @Override
    public final void onReleaseRenderer() {
        renderer.release();
        renderer = null;
        frameBuffer = null;
    }

    /**
     * Recomputes the model matrix from the texture size, the frame buffer size,
     * contentRect and rotation. Does nothing until both are available.
     */
    public final synchronized void updateTransform() {
        // These are missing before size setup or attach and after release or detach, and a later
        // onAttachSurface or onResize runs this again.
        if (frameBuffer == null || inputTexture == null) {
            return;
        }

        textureWidth = inputTexture.width;
        textureHeight = inputTexture.height;
        viewWidth = frameBuffer.width;
        viewHeight = frameBuffer.height;

        // The work is done on a copy so that the rotation adjustment below leaves the stored
        // contentRect unchanged.
        RectF contentRect = new RectF(this.contentRect);

        // For 90 or 270 the view axes are swapped, and the copy goes to the helper with the
        // texture height and width swapped.
        if (rotation == 90 || rotation == 270) {
            viewWidth = frameBuffer.height;
            viewHeight = frameBuffer.width;
            d1_2.O(contentRect, textureHeight, textureWidth, rotation);
        }

        // When any size is zero, the previous translation and scale are left in place.
        if (textureWidth > 0 && textureHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            // An empty rectangle stretches the quad over the whole view.
            if (contentRect.isEmpty()) {
                transform.x = 0f;
                transform.y = 0f;
                transform.scaleX = viewWidth;
                transform.scaleY = viewHeight;
            } else {
                // For a 1000x800 texture with contentRect (0,0,500,400), the scale is 2 on both
                // axes, x = 500 - 250 = 250 and y = -(400 - 200) = -200, so the rectangle is
                // magnified to fill the view and shifted toward its own centre.
                float scaleX = textureWidth / contentRect.width();
                float scaleY = textureHeight / contentRect.height();
                transform.x = textureWidth * 0.5f - contentRect.centerX();
                transform.y = -(textureHeight * 0.5f - contentRect.centerY());
                transform.scaleX = scaleX * viewWidth;
                transform.scaleY = scaleY * viewHeight;
            }
        }

        // The translation turns with the content, so at 90 degrees (250, -200) becomes (-200,
        // -250).
        if (rotation == 90) {
            float sv = transform.x;
            transform.x = transform.y;
            transform.y = -sv;
        } else if (rotation == 270) {
            float sv = transform.x;
            transform.x = -transform.y;
            transform.y = sv;
        } else if (rotation == 180) {
            transform.x = -transform.x;
            transform.y = -transform.y;
        }
        // The angle is negated, so a rotation of 90 gives -pi/2 radians.
        transform.rotationRadian = (float) Math.toRadians(-rotation);

        renderer.setModelMatrix(transform.commit());
    }
}
