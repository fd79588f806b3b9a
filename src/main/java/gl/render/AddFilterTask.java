/*
 * Runs on the render thread to bind a filter to it, add it to the thread's filter list, set up its
 * GL state when a context is current, and register it with native code.
 */
package gl.render;

import com.linecorp.andromeda.render.egl.GLNativeFilter;

public final class AddFilterTask implements Runnable {
  public final GLRenderThread renderThread;
  public final GLFilterResource filter;

  public AddFilterTask(GLRenderThread renderThread, GLNativeFilter filter) {
    this.renderThread = renderThread;
    this.filter = filter;
  }

  @Override
  public final void run() {
    GLRenderThread thread = this.renderThread;
    GLFilterResource filter = this.filter;
    // Short-circuit: a filter already bound to another thread is never added, and a false from add
    // skips every later step.
    if (GLRenderThread.attachThread(thread, filter) && thread.filters.add(filter)) {
      if (thread.contextCurrent) {
        filter.initGLResource();
      }
      thread.getNativeBridge().g1(thread.getHandle().address, filter.filterHandle.address);
    }
  }
}
