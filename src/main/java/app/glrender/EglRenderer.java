/*
 * Base class for a renderer that draws on its own looper thread into an EGL window surface.
 * attachSurface starts that thread and builds the context in initialize. Frames are then driven by
 * Choreographer callbacks that use up pendingFrames, and subclasses supply the draw, resize and
 * release hooks. Start, success, failure and release are reported to the listener on the main
 * thread through RenderHandler. The instance monitor guards surface, handler, size and the release
 * flags, while lock guards only pendingFrames. onSurfaceDestroyed requests a release from outside,
 * and the next renderFrame carries it out on the render thread.
 */
package app.glrender;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;
import android.view.Surface;

import com.linecorp.opengl.jni.EGLRendererJNI;

import gl.FrameState;

import java.util.concurrent.ConcurrentLinkedQueue;

import timing.Stopwatch;

public abstract class EglRenderer {
   /**
    * The codes RenderHandler passes to the listener's initialize callbacks; subclasses send them
    * while they build their buffers.
    */
   public static final int O_EVENT_PROGRESS_INIT = 0;
   public static final int O_EVENT_COMPLETE_INIT = 1;
   public static final int O_EVENT_FAIL_INIT = 2;

   /**
    * Created with version 2 and es bit 4. Native calls on it are made while holding its monitor.
    */
   public final EglContext context;
   /**
    * Bound to the main looper, so listener callbacks run on the main thread and not on the render
    * thread.
    */
   public final RenderHandler renderHandler;
   public String name;
   public final RendererListener target;
   /**
    * Set on the render thread in attachSurface and set back to null after a release or a failed
    * initialization. While handler is null, post and removeTask work on pendingTasks instead.
    */
   public Choreographer choreographer;
   public Handler handler;
   public int width;
   public int height;
   /**
    * Written by setSize and applied by renderFrame only when sizeChanged is set.
    */
   public int requestedWidth;
   public int requestedHeight;
   /**
    * Holds tasks posted before the render thread has a handler. initialize moves them to the
    * handler in FIFO order.
    */
   public final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();
   public Surface surface;
   public final FrameCallback frameCallback;
   public boolean initialized = false;
   public final Object lock = new Object();
   /**
    * Frames still wanted, guarded by lock. requestFrames only raises it, and each doFrame lowers
    * it by one, never below zero.
    */
   public int pendingFrames = 0;
   /**
    * Both flags are set by onSurfaceDestroyed. The next renderFrame tears down the context,
    * releases the surface and sets released back to false.
    */
   public boolean released = false;
   public boolean releaseSurface = false;
   public boolean sizeChanged = false;
   /**
    * Measures time from initialize onward; renderFrame reads it to update fpsCounter.
    */
   public final Stopwatch frameTimer;
   public final FrameState fpsCounter;

   public EglRenderer(RendererListener renderTarget) {
      Looper mainLooper = Looper.getMainLooper();
      EglContext eglContext = new EglContext();
      eglContext.glVersion = 2;
      eglContext.glEsVersion = 4;
      this.context = eglContext;
      this.frameTimer = new Stopwatch();
      this.fpsCounter = new FrameState();
      this.target = renderTarget;
      this.renderHandler = new RenderHandler(mainLooper);
      synchronized(this) {
         this.frameCallback = new FrameCallback();
      }
   }

   public abstract void handleCustomMessage(Message msg);

   public abstract void onRelease();

   public abstract boolean draw(boolean forceDraw);

   public abstract void onResize(int width, int height);

   public abstract void onSurfaceSizeChanged(int width, int height) throws Exception;

   /**
    * Stores the surface, starts a thread named EGLRenderer and blocks the caller until that thread
    * has finished initialize, whether it succeeded or not. On success the thread schedules the
    * first frame and stays in its looper until renderFrame quits it. On failure the thread ends.
    */
   public final void attachSurface(Surface surface) {
      final ConditionVariable ready = new ConditionVariable();
      synchronized(this) {
         this.surface = surface;
         (new Thread("EGLRenderer") {
            @Override
            public final void run() {
               // A looper must exist on this thread before the Handler is made and before
               // Choreographer.getInstance, which returns the calling thread's instance.
               Looper.prepare();
               EglRenderer.this.handler = new Handler(Looper.myLooper());
               if (EglRenderer.this.frameCallback != null) {
                  EglRenderer.this.choreographer = Choreographer.getInstance();
               }

               boolean initialized = EglRenderer.this.initialize(ready);
               // Opened after initialize returns, so the caller of attachSurface is released only
               // once the outcome is known.
               ready.open();
               if (initialized) {
                  if (EglRenderer.this.frameCallback != null) {
                     EglRenderer.this.choreographer.postFrameCallback(EglRenderer.this.frameCallback);
                  } else {
                     EglRenderer.this.handler.post(null);
                  }

                  Looper.loop();
               }
            }
         }).start();
      }

      // If this is called on the main thread, the messages initialize sends to renderHandler are
      // delivered only after this returns.
      ready.block();
   }

   /**
    * Raises pendingFrames to count if it is lower, and schedules a callback only when nothing was
    * pending, since a nonzero count means a callback chain is already running. For example,
    * pending 1 with requestFrames(3) gives 3 and no new post; pending 0 with requestFrames(1)
    * gives 1 and one post.
    */
   public final void requestFrames(int count) {
      boolean doCall = false;
      synchronized(this.lock) {
         int pending = this.pendingFrames;
         if (pending <= 0) {
            doCall = true;
         }

         if (pending < count) {
            this.pendingFrames = count;
         }
      }

      // Before the render thread exists, only the counter changes; attachSurface schedules the
      // first frame itself.
      if (doCall && this.handler != null) {
         if (this.frameCallback != null) {
            this.choreographer.postFrameCallback(this.frameCallback);
         } else {
            this.handler.post(null);
         }
      }

   }

   /**
    * Only flags the release and asks for one frame, so the teardown runs on the render thread
    * inside renderFrame.
    */
   public final void onSurfaceDestroyed() {
      synchronized(this) {
         synchronized(this) {
            this.released = true;
            this.releaseSurface = true;
            this.requestFrames(1);
         }
      }
   }

   /**
    * Before the handler exists, the task can only be in pendingTasks.
    */
   public final synchronized void removeTask(Runnable task) {
      if (this.handler != null) {
         this.handler.removeCallbacks(task);
      } else {
         this.pendingTasks.remove(task);
      }

   }

   /**
    * Runs the task inline when called on the render thread, queues it when no handler exists yet,
    * and otherwise posts it to the handler.
    */
   public final synchronized void post(Runnable r) {
      if (this.handler == null) {
         this.pendingTasks.add(r);
      } else if (this.handler.getLooper() == Looper.myLooper()) {
         r.run();
      } else {
         this.handler.post(r);
      }

   }

   /**
    * Runs on the render thread. It returns false, with no complete or fail message, if released
    * was set or there is no surface. Otherwise it creates the context, reads the real size, starts
    * the timer, moves queued tasks and forces a first frame. Any throwable releases a created
    * context, clears handler and choreographer so later posts queue again, and sends a fail
    * message carrying the throwable.
    */
   private boolean initialize(ConditionVariable ready) {
      try {
         Message msg = this.renderHandler.obtainMessage(O_EVENT_PROGRESS_INIT);
         this.renderHandler.sendMessage(msg);
         synchronized(this) {
            if (this.released || this.surface == null) {
               return false;
            }

            this.context.create(this.surface);
            EglContext eglContext = this.context;
            int width;
            synchronized(eglContext) {
               // The size comes from the native surface, not from the TextureView callback
               // arguments.
               width = EGLRendererJNI.getWidth(eglContext.nativeInstance);
            }
            this.width = width;
            int height;
            synchronized(eglContext) {
               height = EGLRendererJNI.getHeight(eglContext.nativeInstance);
            }
            this.height = height;
            // The subclass size hook runs before the forced first frame below.
            this.onSurfaceSizeChanged(this.width, height);

            // Reset the frame timer, then start it.
            this.frameTimer.elapsedNanos = 0L;
            this.frameTimer.startNanos = System.nanoTime();
            if (!this.frameTimer.running) {
               long elapsed = this.frameTimer.elapsedNanos;
               this.frameTimer.startNanos = System.nanoTime() - elapsed;
               this.frameTimer.running = true;
            }

            Runnable r;
            // These tasks run only after initialize returns and this thread enters its looper.
            for(r = this.pendingTasks.poll(); r != null; r = this.pendingTasks.poll()) {
               this.handler.post(r);
            }

            // renderFrame returns false when released was set or the context is null, and then no
            // complete message is sent.
            if (!this.renderFrame(true)) {
               return false;
            }

            this.initialized = true;
         }

         Message readyMsg = this.renderHandler.obtainMessage(O_EVENT_COMPLETE_INIT);
         this.renderHandler.sendMessage(readyMsg);
         return true;
      } catch (Throwable e) {
         synchronized(this) {
            EglContext eglContext = this.context;
            if (eglContext != null && eglContext.created) {
               synchronized(eglContext) {
                  EGLRendererJNI.release(eglContext.nativeInstance);
                  eglContext.created = false;
               }
            }

            this.handler = null;
            this.choreographer = null;
         }

         try {
            Message msg = this.renderHandler.obtainMessage(O_EVENT_FAIL_INIT, e);
            this.renderHandler.sendMessage(msg);
         } catch (Throwable e1) {
            // If the fail message cannot be sent, ready is opened before the rethrow so the caller
            // of attachSurface does not stay blocked.
            ready.open();
            throw e1;
         }

         return false;
      }
   }

   /**
    * Returns false after a teardown or when there is no context, which stops FrameCallback from
    * reposting. Otherwise it applies any pending resize, updates the timing counters and draws.
    */
   public final boolean renderFrame(boolean forceDraw) {
      boolean invalidate = false;
      if (this.released) {
         boolean releaseSurface = this.releaseSurface;
         synchronized(this) {
            // Subclass resources are released first, while the native context still exists.
            this.onRelease();
            EglContext eglContext = this.context;
            if (eglContext != null) {
               synchronized(eglContext) {
                  EGLRendererJNI.release(eglContext.nativeInstance);
                  eglContext.created = false;
               }
            }

            if (this.surface != null && releaseSurface) {
               this.surface.release();
               this.surface = null;
            }

            this.initialized = false;
            // Cleared so a later attachSurface can initialize again.
            this.released = false;
            if (this.handler != null && this.handler.getLooper() != null) {
               // Quitting the looper ends Looper.loop, so the EGLRenderer thread exits after this
               // frame.
               this.handler.getLooper().quit();
            }

            this.handler = null;
            this.choreographer = null;
            if (this.renderHandler != null) {
               // RenderHandler turns code 3 into onReleased.
               Message msg = this.renderHandler.obtainMessage(3);
               this.renderHandler.sendMessage(msg);
            }
         }

         return false;
      }

      if (this.context == null) {
         return false;
      }

      int newWidth;
      int newHeight;
      boolean resize;
      synchronized(this) {
         // The flag is consumed under the monitor, and a resize happens only if the requested size
         // differs. For example, a current size of 1080x1920 with 1080x1920 requested clears the
         // flag and skips; 1079x1920 resizes.
         if (this.sizeChanged) {
            this.sizeChanged = false;
            newWidth = this.requestedWidth;
            if (this.width != newWidth || this.height != this.requestedHeight) {
               newHeight = this.requestedHeight;
               resize = true;
            } else {
               newWidth = 0;
               newHeight = 0;
               resize = false;
            }
         } else {
            newWidth = 0;
            newHeight = 0;
            resize = false;
         }
      }

      if (resize) {
         EglContext eglContext = this.context;
         synchronized(eglContext) {
            // The native surface is resized before the fields and the onResize hook see the new
            // size.
            EGLRendererJNI.resize(eglContext.nativeInstance, newWidth, newHeight);
         }

         this.width = newWidth;
         this.height = newHeight;
         this.onResize(newWidth, newHeight);
      }

      // On the first pass only the timestamp is recorded and drawing goes ahead. Later passes add
      // the microseconds since the previous pass to progress and speed, and return without drawing
      // unless invalidate was set.
      if (this.fpsCounter != null) {
         if (this.frameTimer.running) {
            this.frameTimer.elapsedNanos = System.nanoTime() - this.frameTimer.startNanos;
         }

         // Nanoseconds to microseconds; for example, 16,666,667 ns gives 16,666.
         long micro = this.frameTimer.elapsedNanos / 1000L;
         if (!this.fpsCounter.paused) {
            this.fpsCounter.timestamp = micro;
            this.fpsCounter.paused = true;
         } else {
            float diffMicro = (float)(micro - this.fpsCounter.timestamp);
            this.fpsCounter.progress = Float.MAX_VALUE - diffMicro + this.fpsCounter.progress;
            if (!Float.isInfinite(this.fpsCounter.progress) && this.fpsCounter.progress > Float.MAX_VALUE) {
               this.fpsCounter.progress -= Float.MAX_VALUE;
            } else {
               invalidate = true;
            }

            this.fpsCounter.speed += diffMicro;
            // speed wraps at one second of microseconds: 990,000 plus 16,666 gives 6,666.
            if (this.fpsCounter.speed > 1000000.0F) {
               this.fpsCounter.speed -= 1000000.0F;
            }

            this.fpsCounter.timestamp = micro;
            if (!invalidate) {
               return true;
            }
         }
      }

      // The native render call runs only when the subclass reports that it drew.
      if (this.draw(forceDraw)) {
         EGLRendererJNI.render(this.context.nativeInstance);
      }

      return true;
   }

   /**
    * A zero width or height is ignored. Three frames are requested so that renderFrame picks up
    * the new size.
    */
   public synchronized void setSize(int width, int height) {
      if (width != 0 && height != 0) {
         this.requestedWidth = width;
         this.requestedHeight = height;
         this.sizeChanged = true;
         this.requestFrames(3);
      }
   }

   /**
    * Runs on the render thread once per vsync. For example, with pendingFrames at 3 it draws three
    * frames, reposting at 2 and at 1 and stopping at 0. When the count is already 0, as after
    * attachSurface, it draws once without reposting or going negative.
    */
   public final class FrameCallback implements Choreographer.FrameCallback {
      @Override
      public final void doFrame(long frameTimeNanos) {
         boolean later = false;
         synchronized(EglRenderer.this.lock) {
            if (EglRenderer.this.pendingFrames > 0) {
               EglRenderer.this.pendingFrames = EglRenderer.this.pendingFrames - 1;
            }

            if (EglRenderer.this.pendingFrames > 0) {
               later = true;
            }
         }

         if (EglRenderer.this.renderFrame(false)) {
            if (later && EglRenderer.this.choreographer != null) {
               EglRenderer.this.choreographer.postFrameCallback(this);
            }

         }
      }
   }

   /**
    * Maps the four event codes to listener callbacks on the main thread and drops them when there
    * is no listener. Any other code goes to handleCustomMessage.
    */
   public final class RenderHandler extends Handler {
      public RenderHandler(Looper looper) {
         super(looper);
      }

      @Override
      public final void handleMessage(Message msg) {
         switch(msg.what) {
         case O_EVENT_PROGRESS_INIT:
            if (EglRenderer.this.target != null) {
               EglRenderer.this.target.onInitializeStarted(EglRenderer.this);
            }
            break;
         case O_EVENT_COMPLETE_INIT:
            if (EglRenderer.this.target != null) {
               EglRenderer.this.target.onInitialized(EglRenderer.this);
            }
            break;
         case O_EVENT_FAIL_INIT:
            if (EglRenderer.this.target != null) {
               EglRenderer.this.target.onInitializeFailed(EglRenderer.this, (Throwable)msg.obj);
            }
            break;
         case 3:
            if (EglRenderer.this.target != null) {
               EglRenderer.this.target.onReleased(EglRenderer.this);
            }
            break;
         default:
            EglRenderer.this.handleCustomMessage(msg);
         }

      }
   }

   /**
    * Called on the main thread; onInitializeFailed receives the throwable caught in initialize.
    */
   public interface RendererListener {
      void onInitialized(EglRenderer renderer);

      void onReleased(EglRenderer renderer);

      void onInitializeStarted(EglRenderer renderer);

      void onInitializeFailed(EglRenderer renderer, Throwable error);
   }
}
