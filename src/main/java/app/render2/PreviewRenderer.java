/*
 * Activation allocates an external OES texture and a SurfaceTexture over it, wires them into the
 * owning GlRenderer's render target, and posts a message to that renderer's handler. Deactivation
 * clears the render target, posts a second message, then frees both objects. The texture field
 * marks whether anything is allocated, and the host must be a GlRenderer.RendererHost, since both
 * paths cast the callback to reach its outer renderer.
 */
package app.render2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.x_2;

import io.EglRenderer;
import io.GlTexture;
import matrix.Matrix4;

public final class PreviewRenderer {
    /**
     * texture and surfaceTexture are set and cleared together; transform and frameCount are reset
     * each time a new texture is created.
     */
    public final EglRenderer eglRenderer; public final Callback callback; public GlTexture texture; public SurfaceTexture surfaceTexture; public boolean active; public int frameCount; public final Matrix4 transform = new Matrix4();
    public PreviewRenderer(EglRenderer eglRenderer,GlRenderer.RendererHost host) { this.eglRenderer = eglRenderer; callback = host; }
    public final void release() {
        // Returns at once when nothing is allocated, so deactivating twice or before any
        // activation does nothing.
        GlTexture glTexture = texture; if(glTexture == null) return;
        SurfaceTexture surfaceTexture = this.surfaceTexture; GlRenderer glRenderer = ((GlRenderer.RendererHost)callback).this$0;
        glRenderer.renderTarget.setInputTexture(null);
        glRenderer.renderTarget.setShader(null);
        GlRenderer.RenderMessage renderMessage = new GlRenderer.RenderMessage(surfaceTexture,glTexture.width,glTexture.height);
        // The message carries the surface texture and its size and is only queued here; the
        // texture objects are released right after queuing.
        Handler handler = glRenderer.handler; Message message = handler.obtainMessage(6,renderMessage); handler.sendMessage(message);
        texture.release();
        texture = null;
        this.surfaceTexture.release();
        this.surfaceTexture = null;
    }
    public final void setActive(boolean active) {
        this.active = active;
        if(active) {
            EglRenderer eglRenderer = this.eglRenderer;
            int w = eglRenderer.width; int h = eglRenderer.height;
            // An existing texture is kept: re-activating only sets the flag and leaves transform
            // and frame count untouched.
            if(texture != null) return;
            {
                // Reset the frame transform to identity.
                Matrix4 matrix4 = transform;
                Float v = 1.0f;
                float[] fv = matrix4.values;
                fv[0] =  v;
                fv[1] = 0.0f;
                fv[2] = 0.0f;
                fv[3] = 0.0f;
                fv[4] = 0.0f;
                fv[5] =  v;
                fv[6] = 0.0f;
                fv[7] = 0.0f;
                fv[8] = 0.0f;
                fv[9] = 0.0f;
                fv[10] =  v;
                fv[11] = 0.0f;
                fv[12] = 0.0f;
                fv[13] = 0.0f;
                fv[14] = 0.0f;
                fv[15] =  v;
                frameCount = 0;
            }
            texture = x_2.y(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,w,h);
            surfaceTexture = new SurfaceTexture(texture.getTextureId());
            surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
            GlTexture glTexture = texture; SurfaceTexture surfaceTexture = this.surfaceTexture;
            GlRenderer glRenderer = ((GlRenderer.RendererHost)callback).this$0;
            // The shader is attached before the input texture, the reverse of release; message 4
            // then hands the same surface texture and size to the handler.
            glRenderer.renderTarget.setShader(glRenderer.shader);
            glRenderer.renderTarget.setInputTexture(glTexture);
            GlRenderer.RenderMessage renderMessage = new GlRenderer.RenderMessage(surfaceTexture,glTexture.width,glTexture.height);
            Handler handler = glRenderer.handler;
            Message message = handler.obtainMessage(4,renderMessage); handler.sendMessage(message);
            return;
        }
        release();
    }

    public interface Callback {}
}
