package app.render3;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import app.glrender.EglRenderer;
import app.glrender.Texture;
import app.aldatro.MediaUtils;
import matrix.Matrix4;

import java.util.Arrays;

/**
 * Owns the texture and SurfaceTexture that receive frames for the media renderer, and reports
 * their creation and release to the controller's handler.
 */
public final class SurfaceInput {
    public SurfaceTexture surfaceTexture;
    public Texture textureFrame;
    public int pendingFrames;
    public boolean enabled;
    public final Matrix4 transformMatrix = new Matrix4();
    public final EglRenderer target;
    public final Callback host;

    public SurfaceInput(EglRenderer renderer, RenderController.InputCallback host) {
        this.target = renderer;
        this.host = host;
    }

    public final void setEnabled(boolean enable) {
        this.enabled = enable;
        if (enable) {
            int width = target.getWidth;
            int height = target.getHeight;

            // Enabling again while a texture exists keeps the current surface; only the flag
            // changes.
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
            // A new surface starts with no counted frames.
            pendingFrames = 0;

            Texture texture = textureFrame = MediaUtils.createMutableTexture(36197, width, height);
            SurfaceTexture surface = surfaceTexture = new SurfaceTexture(texture.textureId);
            surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
            // host must be a RenderController.InputCallback, or this cast throws.
            RenderController controller = ((RenderController.InputCallback) host).this$0;
            controller.mediaRenderer.setSource(controller.source);
            controller.mediaRenderer.setTexture(texture);
            // The event carries the texture's own size along with the surface.
            RenderController.SurfaceEvent event = new RenderController.SurfaceEvent(surface, texture.width, texture.height);
            Handler handler = controller.handler;
            handler.sendMessage(handler.obtainMessage(4, event));
        } else {
            release();
        }
    }

    public final void release() {
        Texture texture = this.textureFrame;
        // Calling release when nothing has been created does nothing.
        if (texture == null) {
            return;
        }
        SurfaceTexture surface = this.surfaceTexture;
        RenderController controller = ((RenderController.InputCallback) host).this$0;
        // The media renderer drops the texture before the texture is deleted below.
        controller.mediaRenderer.setTexture(null);
        controller.mediaRenderer.setSource(null);
        RenderController.SurfaceEvent event = new RenderController.SurfaceEvent(surface, texture.width, texture.height);
        Handler handler = controller.handler;
        handler.sendMessage(handler.obtainMessage(6, event));
        textureFrame.delete();
        textureFrame = null;
        surfaceTexture.release();
        surfaceTexture = null;
    }

    public interface Callback {
    }

}
