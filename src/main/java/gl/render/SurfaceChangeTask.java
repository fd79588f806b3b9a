/*
 * Carries a new Surface and size for one consumer. It applies them through updateEglSurface only
 * if the consumer is still attached to the same render thread the task was made for, so a task
 * queued before a detach or reattach has no effect.
 */
package gl.render;

import android.view.Surface;

public final class SurfaceChangeTask implements Runnable {
  public final GLTextureConsumer consumer;
  public final GLRenderThread renderThread;
  public final Surface surface;
  public final int width;
  public final int height;

  public SurfaceChangeTask(GLTextureConsumer consumer, GLRenderThread renderThread, Surface surface, int width, int height) {
    this.consumer = consumer;
    this.renderThread = renderThread;
    this.surface = surface;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    GLRenderThread thread = this.consumer.getAttachedThread();
    if (thread != null && thread == this.renderThread) {
      this.consumer.updateEglSurface(thread, this.surface, this.width, this.height);
    }
  }
}
