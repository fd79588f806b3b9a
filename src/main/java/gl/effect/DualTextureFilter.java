/*
 * Holds two textures that are assigned from outside for a pipeline stage. Attaching an input
 * throws NullPointerException unless both are set. Drawing checks its arguments and the second
 * texture but issues no GL calls. Detaching deletes both textures and nulls the fields, so both
 * must be assigned again before the next attach.
 */
package gl.effect;

import java.util.Objects;

import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render3.ExternalTextureRenderer;

public final class DualTextureFilter extends ExternalTextureRenderer {
    public Texture firstTexture;
    public Texture secondTexture;

    @Override
    public final void onAttachSurface(RenderTarget dstFrameBuffer, Texture srcTexture) {
        super.onAttachSurface(dstFrameBuffer, srcTexture);

        // Both textures have to be set before an input arrives.
        Objects.requireNonNull(firstTexture);
        Objects.requireNonNull(secondTexture);
    }

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (dstFrameBuffer == null || srcTextureTransformMatrix == null) {
            throw new Error("dstFrameBuffer or srcTextureTransformMatrix should not be null.");
        }

        // This throws when onDetachSurface has run since the textures were last assigned, because
        // detaching nulls this field.
        if (secondTexture == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public final void onDetachSurface() {
        surfaceRequest = null;

        if (firstTexture != null) {
            firstTexture.delete();
        }

        firstTexture = null;

        if (secondTexture != null) {
            secondTexture.delete();
        }

        secondTexture = null;
    }
}
