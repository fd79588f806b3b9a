/*
 * Base for objects whose GL state belongs to a render thread. attachedThread is read and written
 * under lock. The initialized flag makes init and release act only on a real change of state, so
 * each hook runs once per change. Subclasses override the on* hooks.
 */
package gl.render;

import reference.Logger;

public class GLContextResource {
  public GLRenderThread attachedThread;
  public boolean initialized;
  public final Object lock;

  public GLContextResource() {
    this.lock = new Object();
    this.attachedThread = null;
    this.initialized = false;
  }

  /**
   * onDetach runs inside the lock before the field is cleared, so it still sees the thread; the
   * log line is written even when nothing was attached.
   */
  public final void detachThread() {
    synchronized (this.lock) {
      var thread = this.attachedThread;
      if (thread != null) {
        this.onDetach(thread);
        this.attachedThread = null;
      }
    }
    Logger.debug(this.toString(), "detachThread");
  }

  public final GLRenderThread getAttachedThread() {
    synchronized (this.lock) {
      return this.attachedThread;
    }
  }

  /**
   * Repeated calls without a release in between run onInitGLResource only once.
   */
  public final void initGLResource() {
    if (this.initialized) return;
    this.initialized = true;
    Logger.debug(this.toString(), "initGLResource");
    this.onInitGLResource();
  }

  public void onAttach(GLRenderThread attachedThread) {
  }

  public void onDetach(GLRenderThread detachedThread) {
  }

  public void onInitGLResource() {
  }

  public void onReleaseGLResource() {
  }

  /**
   * Mirror of initGLResource: the hook runs only when the resource is currently initialised.
   */
  public final void releaseGLResource() {
    if (!this.initialized) return;
    this.initialized = false;
    Logger.debug(this.toString(), "releaseGLResource");
    this.onReleaseGLResource();
  }

  @Override
  public String toString() {
    return "GLContextResource@" + Integer.toHexString(this.hashCode());
  }
}
