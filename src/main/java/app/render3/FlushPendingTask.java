/*
 * Rebuilds a group renderer after its children change. It detaches the pending surface and
 * releases the group, then re-attaches each child to the group's current target. It then replays
 * sizing with the saved output info and init flag, re-attaches the surface and asks the target for
 * one frame. Nothing happens while the group has no children.
 */
package app.render3;

import app.glrender.EglRenderer;
import app.glrender.RenderTarget;
import app.glrender.Texture;

import gl.effect.QueuedRenderer;

public final class FlushPendingTask implements Runnable {
  public final GroupRenderer group;

  public FlushPendingTask(QueuedRenderer container) {
    this.group = container;
  }

  @Override
  public final void run() {
    GroupRenderer outDim = this.group;
    if (!GroupRenderer.hasChildren(outDim.children)) {
      return;
    }

    RenderTarget info = outDim.inputInfo;
    Texture tex = outDim.pendingSurface;
    if (tex != null) {
      outDim.detachSurface(info, tex);
    }
    if (info != null) {
      outDim.release();
    }

    for (Renderer r : outDim.children) {
      r.detachTarget();
      EglRenderer target = outDim.attachedTarget;
      if (target != null) {
        r.attachTarget(target);
      }
    }
    if (info != null) {
      outDim.updateSize(info, outDim.initialized);
    }
    if (tex != null) {
      outDim.attachSurface(info, tex);
    }

    EglRenderer target;
    // The target is read under the group's lock, the same lock Renderer uses for attachedTarget.
    synchronized (outDim) {
      target = outDim.attachedTarget;
    }
    if (target != null) {
      target.requestFrames(1);
    }
  }
}
