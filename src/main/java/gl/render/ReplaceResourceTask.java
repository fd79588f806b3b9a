/*
 * Runs on the render thread to swap the producer. The old one, if any, has its GL state released
 * when a context is current, is unbound and is cleared in native with 0. The new one is then
 * bound, stored, set up when a context is current and registered natively.
 */
package gl.render;

public final class ReplaceResourceTask implements Runnable {
  public final GLRenderThread renderThread;
  public final GLTextureProducer newResource;

  public ReplaceResourceTask(GLRenderThread renderThread, GLTextureProducer newResource) {
    this.renderThread = renderThread;
    this.newResource = newResource;
  }

  @Override
  public final void run() {
    var thread = this.renderThread;
    if (thread.resource != null) {
      if (thread.contextCurrent) {
        thread.resource.releaseGLResource();
      }
      thread.resource.detachThread();
      thread.getNativeBridge().o1(thread.getHandle().address, 0L);
    }
    var newRes = this.newResource;
    if (GLRenderThread.attachThread(thread, newRes)) {
      thread.resource = newRes;
      if (thread.contextCurrent) {
        newRes.initGLResource();
      }
      thread.getNativeBridge().o1(thread.getHandle().address, thread.resource.handle.address);
    }
  }
}
