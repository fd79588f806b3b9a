/*
 * Runs on the render thread to undo AddFilterTask: removes the filter from the list, frees its GL
 * state when a context is current, unbinds it and tells native. A filter that is not in the list
 * is left untouched.
 */
package gl.render;

import com.linecorp.andromeda.render.egl.GLNativeFilter;

public final class RemoveFilterTask implements Runnable {
  public final GLRenderThread renderThread;
  public final GLFilterResource filter;

  public RemoveFilterTask(GLRenderThread renderThread, GLNativeFilter filter) {
    this.renderThread = renderThread;
    this.filter = filter;
  }

  @Override
  public final void run() {
    var thread = this.renderThread;
    var filter = this.filter;
    if (!thread.filters.remove(filter)) return;
    if (thread.contextCurrent) {
      filter.releaseGLResource();
    }
    filter.detachThread();
    thread.getNativeBridge().l1(thread.getHandle().address, filter.filterHandle.address);
  }
}
