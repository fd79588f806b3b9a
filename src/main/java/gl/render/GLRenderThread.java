/*
 * Dedicated thread that owns an EGL context and draws one texture producer into a set of consumer
 * surfaces, with a list of filters. Other threads hand it work through enqueue or
 * runOnRenderThread and wake it with requestRender; the task queue and the request flags are
 * changed under lock, and runLoop waits on that lock until there is a task or a frame to draw.
 * Tasks come before frames, and a frame is drawn only when the thread is not paused, a render was
 * requested, surfaceCount is positive and a producer is set. On exit the thread destroys its
 * context, frees blocked callers, detaches its resources and releases the EGL core.
 */
package gl.render;

import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import androidx.fragment.app.s_2;

import binding.NativeBinding;

import collection.ResourceList;

import com.linecorp.andromeda.render.jni.RenderEngineConfig;

import java.util.ArrayList;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

import reference.Logger;

public final class GLRenderThread extends Thread implements NativeRepresentable {
  public final NativeBinding nativeBinding;
  public final EglCore eglCore;
  public final Object lock;
  public final ResourceList surfaces;
  public final ResourceList filters;
  /**
   * Surface handles recorded by onSurfaceCreated; makeCurrent binds the context to the first
   * handle the cursor yields.
   */
  public final ResourceList pendingContexts;
  public final ArrayList pendingTasks;
  /**
   * Producer whose onDrawFrame runs on each frame; no frame is drawn while it is null.
   */
  public GLTextureProducer resource;
  public boolean contextCreated;
  /**
   * True once makeCurrent has bound the context and set up every resource's GL state; tasks check
   * it to decide whether to init or release GL state right away.
   */
  public boolean contextCurrent;
  public boolean exitRequested;
  public boolean exited;
  public boolean paused;
  public boolean contextLost;
  public boolean renderRequested;
  public boolean viewportInitialized;
  /**
   * While set, makeCurrent binds the context but skips the fixed GL setup and the resource init.
   */
  public boolean initializing;
  public long eglContext;
  /**
   * Must be positive before runLoop draws a frame.
   */
  public int surfaceCount;

  public GLRenderThread() {
    super();
    this.pendingTasks = new ArrayList();
    this.eglCore = new EglCore();
    this.lock = new Object();
    this.surfaces = new ResourceList();
    this.filters = new ResourceList();
    this.pendingContexts = new ResourceList();
    this.contextCreated = false;
    this.contextCurrent = false;
    this.exitRequested = false;
    this.exited = false;
    this.paused = false;
    this.contextLost = false;
    this.renderRequested = false;
    this.eglContext = 0;
    // The EGL core is the single argument given when the native instance is created.
    Object[] nativeInstance = new Object[1];
    nativeInstance[0] = this.eglCore;
    NativeBinding binding = new NativeBinding(this, nativeInstance);
    this.nativeBinding = binding;
  }

  /**
   * Binds resource to renderThread if it is unbound and returns true; returns true with no change
   * if it is already bound to this thread, and false if it is null or bound to another thread.
   * onAttach runs under the resource's lock, and only on the first binding.
   */
  public static boolean attachThread(GLRenderThread renderThread, GLContextResource resource) {
    boolean attached = false;
    if (resource == null) return false;
    synchronized (resource.lock) {
      GLRenderThread attachedThread = resource.attachedThread;
      if (attachedThread == null) {
        resource.attachedThread = renderThread;
        resource.onAttach(renderThread);
        attached = true;
      } else if (attachedThread == renderThread) {
        attached = true;
      }
    }
    Logger.debug(resource.toString(), "attachThread : " + attached + " - " + renderThread.toString());
    return attached;
  }

  private void onGLContextLost() {
    // Only sets a flag; runLoop sees it on its next pass and destroys the context there.
    this.contextLost = true;
  }

  /**
   * Records a non-zero handle and, when no surface is current and a context exists, binds the
   * context to it at once, which clears initializing. If initializing is still set afterwards,
   * including for a handle of 0, contextCurrent is cleared so that the next frame calls
   * makeCurrent again.
   */
  public final void onSurfaceCreated(long surfaceHandle) {
    if (surfaceHandle != 0) {
      this.pendingContexts.add(surfaceHandle);
      if (this.eglCore.getCurrentSurface() == 0 && this.contextCreated && this.eglCore.makeCurrent(this.eglContext, surfaceHandle)) this.initializing = false;
      this.requestRender();
    }
    if (this.initializing) {
      Logger.debug(this.toString(), "No current context by surface replacement failure");
      this.contextCurrent = false;
    }
  }

  /**
   * Returns false when there is no context and true, with no work, when the context is already
   * current; otherwise it binds the context to the first recorded surface handle.
   */
  public final boolean makeCurrent() {
    if (!this.contextCreated) return false;
    if (this.contextCurrent) return true;
    boolean init = this.initializing;
    var contexts = this.pendingContexts;
    if (init) {
      // GL state and resources are left as they are in this case
      if (contexts.addCallCounter > 0 && this.eglCore.makeCurrent(this.eglContext, (Long) contexts.new Cursor().next())) {
        Logger.debug(this.toString(), "Succeed make current(GL Initialize ignored) - context : " + this.eglContext);
        this.initializing = false;
        this.contextCurrent = true;
        return true;
      }
    } else if (contexts.addCallCounter > 0 && this.eglCore.makeCurrent(this.eglContext, (Long) contexts.new Cursor().next())) {
      Logger.debug(this.toString(), "Succeed make current - context : " + this.eglContext);
      this.contextCurrent = true;
      if (!this.viewportInitialized) {
        // One-element buffer for the id of the currently bound framebuffer, which is handed to
        // native after the fixed state is set.
        int[] viewport = new int[]{0};
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, viewport, 0);
        this.getNativeBridge().n1(this.getHandle().address, viewport[0]);
        // initContext resets this flag, so the block runs once for each new context.
        this.viewportInitialized = true;
      }
      if (this.resource != null) {
        this.resource.initGLResource();
      }
      var iter = this.surfaces.new Cursor();
      while (iter.hasNext()) {
        var surface = (GLTextureConsumer) iter.next();
        surface.initGLResource();
      }
      iter = this.filters.new Cursor();
      while (iter.hasNext()) {
        var filter = (GLContextResource) iter.next();
        filter.initGLResource();
      }
      return true;
    }
    // Reached when no surface handle is recorded or the native bind fails; runLoop then skips the
    // frame.
    Logger.debug(this.toString(), "Fail to make current");
    return false;
  }

  /**
   * Clears contextCurrent first, then releases GL state in the same order init used (producer,
   * surfaces, filters) before unbinding with 0, 0.
   */
  public final void releaseCurrentContext() {
    if (!this.contextCurrent) return;
    this.contextCurrent = false;
    if (this.resource != null) {
      this.resource.releaseGLResource();
    }
    var iter = this.surfaces.new Cursor();
    while (iter.hasNext()) {
      var surface = (GLTextureConsumer) iter.next();
      surface.releaseGLResource();
    }
    iter = this.filters.new Cursor();
    while (iter.hasNext()) {
      var filter = (GLContextResource) iter.next();
      filter.releaseGLResource();
    }
    this.eglCore.makeCurrent(0, 0);
    Logger.debug(this.toString(), "No current context");
  }

  /**
   * Lets a caller blocked in runOnRenderThread learn that its task finished: done is set and every
   * waiter on lock is notified in finally, so a task that throws still frees its caller.
   */
  public static final class SyncTask implements Runnable {
    public final Runnable task;
    public final Object lock;
    public boolean done;

    public SyncTask(Runnable task, Object lock) {
      this.task = task;
      this.lock = lock;
      this.done = false;
    }

    @Override
    public final void run() {
      try {
        this.task.run();
      } finally {
        synchronized (this.lock) {
          this.done = true;
          this.lock.notifyAll();
        }
      }
    }
  }

  /**
   * Each pass takes, under lock, either one queued task or leave to draw one frame, then does that
   * work outside the lock so other threads can enqueue in the meantime.
   */
  public final void runLoop() throws Throwable {
    try {
      while (true) {
        Runnable task = null;
        synchronized (this.lock) {
          while (true) {
            // Exit is checked first, so tasks still queued at exit never run; the finally block in
            // run marks their SyncTasks done.
            if (this.exitRequested) {
              return;
            }

            // The context is destroyed here, on this thread; the next frame creates a new one
            // through initContext.
            if (this.contextLost) {
              Logger.debug(this.toString(), "Lost context");
              this.contextLost = false;
              this.destroyEglContext();
            }

            // Tasks are taken before frames, oldest first from index 0.
            if (!this.pendingTasks.isEmpty()) {
              task = (Runnable) this.pendingTasks.remove(0);
              break;
            }

            // For example, with paused false, renderRequested true and surfaceCount 0, the loop
            // waits; a request alone draws nothing until surfaceCount is positive.
            boolean shouldRender = !this.paused && this.renderRequested && this.surfaceCount > 0 && this.resource != null;
            if (!shouldRender) {
              this.lock.wait();
              continue;
            }

            // Cleared before the frame, so a request that arrives while drawing schedules another
            // frame.
            this.renderRequested = false;
            // If the context cannot be created, the loop ends and run goes on to its cleanup.
            if (!this.contextCreated && !this.initContext()) {
              return;
            }
            break;
          }
        }

        if (task != null) {
          task.run();
        } else {
          // Create EGL surfaces for consumers that do not have one yet
          var iter = this.surfaces.new Cursor();
          while (iter.hasNext()) {
            boolean change = true;
            GLTextureConsumer surf = (GLTextureConsumer) iter.next();
            // Only consumers with no EGL surface, an attached thread, a Surface and a positive
            // size get one; the rest are tried again on a later frame.
            if (surf.eglSurfaceHandle == 0) {
              GLRenderThread attached = surf.getAttachedThread();
              Surface srf = surf.appliedState.surface;
              int w = surf.appliedState.width;
              int h = surf.appliedState.height;
              if (attached == null || srf == null || w <= 0 || h <= 0) change = false;
              if (change) {
                surf.eglSurfaceHandle = surf.initEglSurface(attached, srf, w, h);
              }
            }
          }
          boolean ready = this.contextCurrent;
          boolean made = !ready ? this.makeCurrent() : true;
          // If binding fails the frame is dropped; renderRequested is already cleared, so the loop
          // waits for the next request.
          if (!ready && !made) continue;

          this.resource.onDrawFrame();
          this.getNativeBridge().k1(this.getHandle().address);
        }
      }
    } finally {
      // Runs however the loop ends, including when a task throws: the context is destroyed under
      // lock and all waiters are woken.
      synchronized (this.lock) {
        this.destroyEglContext();
        this.lock.notifyAll();
      }
    }
  }

  /**
   * Returns false once the thread has exited, and the task is then dropped; otherwise it appends
   * the task and wakes runLoop.
   */
  public final boolean enqueue(Runnable task) {
    boolean accepted = false;
    synchronized (this.lock) {
      if (!this.exited) {
        this.pendingTasks.add(task);
        this.lock.notifyAll();
        accepted = true;
      }
    }
    return accepted;
  }

  /**
   * Blocks until the finally block in run sets exited. Called on the render thread itself, it
   * would wait forever, because exited is set only after runLoop returns.
   */
  public final void exitAndWait() {
    synchronized (this.lock) {
      Logger.debug(this.toString(), "exitThreadAndWait");
      this.exitRequested = true;
      this.lock.notifyAll();

      while (!this.exited) {
        try {
          this.lock.wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  public final s_2 getNativeBridge() {
    RenderEngineConfig jni = this.nativeBinding.config;
    return jni.nativeImpl;
  }

  public final NativeInstance getHandle() {
    return this.nativeBinding.instance;
  }

  /**
   * Returns true if a context exists. Otherwise it clears viewportInitialized so makeCurrent
   * redoes the GL setup, asks native for a context only when the EGL core is initialised, and
   * treats 0 as failure.
   */
  public final boolean initContext() {
    if (this.contextCreated) return true;
    this.viewportInitialized = false;
    EglCore core = this.eglCore;
    long slot;
    if (!core.initialized) {
      slot = 0;
    } else {
      long address = core.handle.address;
      slot = core.nativeBridge.X(address);
      Logger.debug(core.toString(), "createContext : " + slot);
    }
    this.eglContext = slot;
    if (slot == 0) {
      Logger.debug(this.toString(), "Fail to create egl context");
      return false;
    }
    Logger.debug(this.toString(), "init egl context : " + this.eglContext);
    this.contextCreated = true;
    return true;
  }

  /**
   * Stops frame drawing only; runLoop still runs queued tasks while paused.
   */
  public final void pause() {
    synchronized (this.lock) {
      Logger.debug(this.toString(), "pauseThread");
      this.paused = true;
      this.lock.notifyAll();
    }
  }

  /**
   * contextCreated is cleared first so a repeated call returns at once; GL state is released
   * before the native context is destroyed.
   */
  public final void destroyEglContext() {
    if (!this.contextCreated) return;
    this.contextCreated = false;
    this.releaseCurrentContext();
    Logger.debug(this.toString(), "release egl context : " + this.eglContext);
    if (this.eglContext != 0) {
      if (this.eglCore.initialized && this.eglContext != 0) {
        Logger.debug(this.eglCore.toString(), "destroyContext : " + this.eglContext);
        this.eglCore.nativeBridge.Z(this.eglCore.handle.address, this.eglContext);
      }
      this.eglContext = 0;
    }
  }

  /**
   * Runs the task inline on the render thread, where queuing and waiting would block forever.
   * Otherwise it queues a SyncTask and blocks until that task finishes or the thread exits, and it
   * returns at once if the thread has already exited.
   */
  public final void runOnRenderThread(Runnable runnable) {
    Thread currentThread = Thread.currentThread();
    if (currentThread == this) {
      runnable.run();
      return;
    }

    var task = new SyncTask(runnable, this.lock);
    if (!this.enqueue(task)) return;

    synchronized (this.lock) {
      while (!task.done) {
        try {
          this.lock.wait();
        } catch (InterruptedException e) {
          // keep waiting until the task has finished
        }
      }
    }
  }

  /**
   * Sets a flag instead of queueing work, so several requests before the next pass lead to one
   * frame.
   */
  public void requestRender() {
    synchronized (this.lock) {
      this.renderRequested = true;
      this.lock.notifyAll();
    }
  }

  /**
   * Registers this thread with native, initialises EGL, then loops; if initialize fails, runLoop
   * is skipped and the thread goes straight to cleanup.
   */
  @Override
  public final void run() {
    this.setName("AEGLThread-" + this.getId());

    try {
      long handleAddr = this.nativeBinding.instance.address;
      this.getNativeBridge().i1(handleAddr, this);

      if (this.eglCore.initialize()) {
        this.runLoop();
      }
    } catch (Throwable exc) {
      // Errors are logged and not rethrown, so the cleanup below always runs.
      Logger.error(this.toString(), Log.getStackTraceString(exc));
    } finally {
      synchronized (this.lock) {
        // Set before the wake-ups so enqueue refuses new tasks and exitAndWait can return once the
        // lock is released.
        this.exited = true;

        var iter = this.pendingTasks.iterator();
        while (iter.hasNext()) {
          Object pending = iter.next();
          // Queued SyncTasks that never ran are marked done so their callers stop waiting; plain
          // tasks are simply dropped.
          if (pending instanceof GLRenderThread.SyncTask) {
            GLRenderThread.SyncTask s = (GLRenderThread.SyncTask) pending;
            synchronized (s.lock) {
              s.done = true;
              s.lock.notifyAll();
            }
          }
        }
        this.pendingTasks.clear();
        // GL state was already released by destroyEglContext in runLoop, so here the producer,
        // surfaces and filters are only unbound.
        if (this.resource != null) {
          this.resource.detachThread();
        }

        var surfIter = this.surfaces.new Cursor();
        while (surfIter.hasNext()) {
          var surf = (GLTextureConsumer) surfIter.next();
          surf.detachThread();
        }
        var filterIter = this.filters.new Cursor();
        while (filterIter.hasNext()) {
          var filter = (GLContextResource) filterIter.next();
          filter.detachThread();
        }

        this.lock.notifyAll();
      }
      Logger.debug(this.toString(), "Exited");
      // The EGL core is released outside the lock after every resource is detached, and the native
      // instance is told last.
      this.eglCore.release();

      var nb = this.getNativeBridge();
      long nativeAddr = this.nativeBinding.instance.address;
      nb.j1(nativeAddr);
    }
  }

  @Override
  public final String toString() {
    return "GLRenderThread(" + this.getHandle().address + ")";
  }
}
