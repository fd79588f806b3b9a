/*
 * Passes SurfaceTexture frame callbacks to a RenderController. Each new frame sets frameDirty on
 * the controller's GLTextureProducer under its updateLock, then asks the render thread to draw
 * unless the controller is paused. RenderController registers this listener only in mode 3.
 */
package render;

import android.graphics.SurfaceTexture;

import java.util.concurrent.locks.ReentrantLock;

import gl.render.GLTextureProducer;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {

    public final RenderController renderer;

    public FrameListener(RenderController _renderer) {
        this.renderer = _renderer;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        RenderController renderview = this.renderer;
        GLTextureProducer stex = renderview.renderer;
        ReentrantLock lock = stex.updateLock;
        lock.lock();
        stex.frameDirty = true;
        lock.unlock();
        if (!(renderview.paused)) {
            renderview.renderThread.requestRender();
        }
    }
}
