/*
 * Runs on the render thread to take a consumer out of the surface list, free its GL state when a
 * context is current, unbind it and tell native. GL state is released before detachThread, while
 * the consumer is still bound to the thread.
 */
package gl.render;

public final class RemoveSurfaceTask implements Runnable {
  public final GLRenderThread renderThread;
  public final GLTextureConsumer surface;

  public RemoveSurfaceTask(GLRenderThread renderThread, GLTextureConsumer surface) {
    this.renderThread = renderThread;
    this.surface = surface;
  }

  @Override
  public final void run() {
    var thread = this.renderThread;
    GLTextureConsumer consumer = this.surface;
    if (!thread.surfaces.remove(consumer)) return;
    if (thread.contextCurrent) {
      consumer.releaseGLResource();
    }
    consumer.detachThread();
    thread.getNativeBridge().m1(thread.getHandle().address, consumer.handle.address);
  }
}
