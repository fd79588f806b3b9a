/*
 * Base for renderers that own child renderers: the children draw into an offscreen framebuffer
 * sized to the output, and its texture is handed to each child as its surface. Target attach and
 * detach cascade to the children. Sizing runs the group's own hook against the framebuffer when
 * children exist, or against the plain output info otherwise, and then sizes and re-surfaces each
 * child. inputInfo and initialized remember the last sizing so it can be replayed.
 */
package app.render3;

import matrix.Matrix4;
import math3d.Vector3;
import app.glrender.EglRenderer;
import app.glrender.FramebufferTarget;
import app.glrender.RenderTarget;
import app.glrender.Texture;

import java.util.ArrayList;

public abstract class GroupRenderer extends Renderer {
  public RenderTarget inputInfo;
  public ArrayList<Renderer> children;
  /**
   * Created only by updateSize when children exist; resize reads it whenever children exist, so
   * updateSize must have run with those children first.
   */
  public FramebufferTarget childGroupInfo;
  public Texture pendingSurface;
  public boolean initialized;

  public static final Matrix4 defaultPaint = new Matrix4();

  static {
    defaultPaint.set(Vector3.AXIS_Y, new Vector3(0.0F, 0.5F, 0.0F));
    Matrix4 combined = new Matrix4();
    combined.set(Vector3.AXIS_X, new Vector3(0.5F, 0.0F, 0.0F));
    combined.multiply(defaultPaint);
  }

  /**
   * Returns false for both a null and an empty list, so callers need no separate null check.
   */
  public static boolean hasChildren(ArrayList<Renderer> childs) {
    return childs != null && childs.size() > 0;
  }

  @Override
  public final void attachTarget(EglRenderer target) {
    super.attachTarget(target);
    if (hasChildren(this.children)) {
      for (Renderer child : this.children) {
        child.attachTarget(target);
      }
    }

  }

  @Override
  public abstract void attachSurface(RenderTarget outputInfo, Texture surface);

  // Children draw into an offscreen framebuffer whose texture they receive as their surface.
  @Override
  public void updateSize(RenderTarget outputInfo, boolean init) {
    this.inputInfo = outputInfo;
    this.initialized = init;

    // Each call makes a fresh framebuffer at the output size; with no children, any earlier
    // framebuffer is kept.
    if (hasChildren(this.children)) {
      this.childGroupInfo = new FramebufferTarget(outputInfo.width, outputInfo.height);
    }

    RenderTarget target = this.childGroupInfo;
    this.onUpdateSize(target == null ? this.inputInfo : target, init);

    if (hasChildren(this.children)) {
      for (Renderer child : this.children) {
        // Children are always sized with init false, whatever value the group received.
        child.updateSize(outputInfo, false);
        child.attachSurface(outputInfo, this.childGroupInfo.texture);
      }
    }

  }

  @Override
  public final void detachTarget() {
    // Children detach before the group, the reverse of the order in attachTarget.
    if (hasChildren(this.children)) {
      for (Renderer child : this.children) {
        child.detachTarget();
      }
    }

    super.detachTarget();
  }

  @Override
  public abstract void release();

  @Override
  public final void resize(RenderTarget outputInfo) {
    if (hasChildren(this.children)) {
      for (Renderer child : this.children) {
        // Each child drops the framebuffer texture before the framebuffer takes the new size, so
        // no child holds it while it changes.
        child.detachSurface(outputInfo, this.childGroupInfo.texture);
        this.childGroupInfo.setSize(outputInfo.width, outputInfo.height);
      }
    }

    RenderTarget target = this.childGroupInfo;
    this.onResize(target == null ? this.inputInfo : target);

    if (hasChildren(this.children)) {
      for (Renderer child : this.children) {
        child.resize(outputInfo);
        child.attachSurface(outputInfo, this.childGroupInfo.texture);
      }
    }

  }

  @Override
  public abstract void detachSurface(RenderTarget outputInfo, Texture surface);
}
