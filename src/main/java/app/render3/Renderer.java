/*
 * Base renderer with a lifecycle of target attach, sizing, surface attach, drawing, resize and
 * release, where each public step forwards to its abstract on-hook. Tasks meant for the render
 * target are posted straight to it when one is attached; otherwise they are queued here, and
 * attachTarget hands them over in order. attachedTarget is read and written under this object's
 * lock, so tasks and detach may come from other threads.
 */
package app.render3;

import android.os.Handler;

import matrix.Matrix4;
import app.glrender.EglRenderer;
import app.glrender.RenderTarget;
import app.glrender.Texture;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class Renderer {
  /**
   * Unbounded and thread-safe; it holds Runnables only, which are cast back when polled.
   */
  public final ConcurrentLinkedQueue pendingTasks = new ConcurrentLinkedQueue<>();
  public EglRenderer attachedTarget;

  public abstract void onAttachSurface(RenderTarget outputInfo, Texture surface);

  public abstract void onDetachSurface();

  public abstract void onDraw(RenderTarget outputInfo, Matrix4 transformMatrix);

  public abstract void onResize(RenderTarget outputInfo);

  public abstract void onReleaseRenderer();

  public abstract void onUpdateSize(RenderTarget outputInfo, boolean init);

  public void attachSurface(RenderTarget outputInfo, Texture surface) {
    this.onAttachSurface(outputInfo, surface);
  }

  // Hands every task queued while detached over to the new target.
  public void attachTarget(EglRenderer target) {
    synchronized (this) {
      this.attachedTarget = target;
    }

    // Tasks are handed over one at a time, and a task added before the queue runs empty is handed
    // over in the same loop.
    for (Runnable task = (Runnable) this.pendingTasks.poll(); task != null; task = (Runnable) this.pendingTasks.poll()) {
      // If the target has no handler yet, the task goes onto the target's own queue instead; the
      // check and the hand-over both happen under the target's lock.
      synchronized (target) {
        Handler handler = target.handler;
        if (handler != null) {
          handler.post(task);
        } else {
          target.pendingTasks.add(task);
        }
      }
    }
  }

  public void detachSurface(RenderTarget outputInfo, Texture surface) {
    this.onDetachSurface();
  }

  public synchronized void detachTarget() {
    this.attachedTarget = null;
  }

  public void drawChildren(RenderTarget outputInfo, Matrix4 transformMatrix) {
    this.onDraw(outputInfo, transformMatrix);
  }

  public void resize(RenderTarget outputInfo) {
    this.onResize(outputInfo);
  }

  public void release() {
    this.onReleaseRenderer();
  }

  public void updateSize(RenderTarget outputInfo, boolean init) {
    this.onUpdateSize(outputInfo, init);
  }

  // Runs the task on the attached target, or keeps it until a target is attached.
  public final void runOnTarget(Runnable task) {
    EglRenderer target;
    // Only the read is locked, so post runs without holding this renderer.
    synchronized (this) {
      target = this.attachedTarget;
    }
    if (target != null) {
      target.post(task);
    } else {
      this.pendingTasks.add(task);
    }
  }
}
