/*
 * Owns an external OES texture and the SurfaceTexture that producers write frames into. Enabling
 * creates both once, resets the transform and the frame counter, and registers a FrameListener
 * that counts frames and requests renders. It then hands the texture to the owning VideoRenderer
 * and posts a message to its render handler. Disabling or release undoes this in reverse and
 * deletes the texture.
 */
package app.render3;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.os.Handler;

import app.glrender.EglRenderer;
import app.glrender.Texture;
import matrix.Matrix4;

import java.util.Arrays;

public final class SurfaceInput {
    public SurfaceTexture surfaceTexture;
    public Texture textureFrame;
    public int pendingFrames;
    public boolean enabled;
    public final Matrix4 transformMatrix = new Matrix4();
    public final EglRenderer target;
    public final Host host;

    public SurfaceInput(EglRenderer renderer, Host host) {
        this.target = renderer;
        this.host = host;
    }

    public final void setEnabled(boolean enable) {
        this.enabled = enable;
        if (enable) {
            int width = target.width;
            int height = target.height;

            // If enabled again while a texture exists, this returns early, so the transform and
            // the counter keep their values and no second surface is created.
            if (textureFrame != null) {
                return;
            }

            // Reset the transform to identity
            float[] values = transformMatrix.values;
            Arrays.fill(values, 0.0f);
            values[0] = 1.0f;
            values[5] = 1.0f;
            values[10] = 1.0f;
            values[15] = 1.0f;
            pendingFrames = 0;

            // The texture takes the renderer's width and height as they are at the moment of
            // enabling.
            Texture texture = textureFrame = new Texture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height);
            SurfaceTexture surface = surfaceTexture = new SurfaceTexture(texture.textureId);
            surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
            // host must be a VideoRenderer.OwnerRef, or this cast throws.
            VideoRenderer controller = ((VideoRenderer.OwnerRef) host).getOwner();
            // Surface info is set before the surface; release clears them in the opposite order.
            controller.rendererHolder.setSurfaceInfo(controller.frameSize);
            controller.rendererHolder.setSurface(texture);
            VideoRenderer.FrameMessage event = controller.new FrameMessage(surface, texture.width, texture.height);
            Handler handler = controller.renderHandler;
            // Posting through the Handler delivers the event on that handler's thread rather than
            // the caller's.
            handler.sendMessage(handler.obtainMessage(4, event));
        } else {
            release();
        }
    }

    public final void release() {
        Texture texture = this.textureFrame;
        // Does nothing when no texture exists, so repeated release or disable calls have no
        // further effect.
        if (texture == null) {
            return;
        }
        SurfaceTexture surface = this.surfaceTexture;
        VideoRenderer controller = ((VideoRenderer.OwnerRef) host).getOwner();
        controller.rendererHolder.setSurface(null);
        controller.rendererHolder.setSurfaceInfo(null);
        VideoRenderer.FrameMessage event = controller.new FrameMessage(surface, texture.width, texture.height);
        Handler handler = controller.renderHandler;
        handler.sendMessage(handler.obtainMessage(6, event));
        // The texture is deleted only after the event carrying its size has been queued.
        textureFrame.delete();
        textureFrame = null;
        surfaceTexture = null;
    }

    /**
     * Has no methods; setEnabled and release cast it to VideoRenderer.OwnerRef to reach the owner.
     */
    public interface Host {
    }

}
