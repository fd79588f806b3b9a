/*
 * Runs on the render thread to bind a texture consumer to it, add it to the surface list, set up
 * its GL state when a context is current, register it natively and ask for a new frame.
 */
package gl.render;

public final class AddSurfaceTask implements Runnable {
  public final GLRenderThread renderThread;
  public final GLTextureConsumer surface;

  public AddSurfaceTask(GLRenderThread renderThread, GLTextureConsumer surface) {
    this.renderThread = renderThread;
    this.surface = surface;
  }

  @Override
  public final void run() {
    GLRenderThread thread = this.renderThread;
    GLTextureConsumer surface = this.surface;
    if (GLRenderThread.attachThread(thread, surface)) {
      if (thread.surfaces.add(surface)) {
        if (thread.contextCurrent) {
          surface.initGLResource();
        }
        thread.getNativeBridge().h1(thread.getHandle().address, surface.handle.address);
        // Wakes runLoop, whose next frame pass gives an EGL surface to any consumer that has none
        // yet.
        thread.requestRender();
      }
    }
  }
}
