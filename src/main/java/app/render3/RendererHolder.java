/*
 * Binds at most one renderer to a render target and keeps it in step with the current output info
 * and surface texture. Until ready is set, setSurface and setSurfaceInfo only store pending
 * values. After that, they detach the old surface or output, release, resize and reattach in
 * place. A listener added to the output info forwards resize events to the current renderer and is
 * moved whenever the info changes.
 */
package app.render3;

import app.glrender.EglRenderer;
import app.glrender.RenderTarget;
import app.glrender.Texture;

public final class RendererHolder {
  public Renderer pendingRenderer;
  public RenderTarget pendingSurfaceInfo;
  public Texture pendingSurface;
  public boolean ready;

  public final EglRenderer target;
  public final RendererFrameListener listener;
  public Renderer renderer;
  public Texture surfaceSource;
  public RenderTarget surfaceInfo;

  public RendererHolder(EglRenderer target) {
    this.target = target;
    this.listener = new RendererFrameListener();
  }

  /**
   * The order is fixed: target first, then updateSize with init true, then the surface, then the
   * resize listener. Without output info, only the target is attached.
   */
  public final void attachRenderer(Renderer renderer, RenderTarget surfaceInfo, Texture surfaceSource) {
    this.renderer = renderer;
    this.surfaceSource = surfaceSource;
    this.surfaceInfo = surfaceInfo;
    if (renderer != null) {
      renderer.attachTarget(this.target);
      RenderTarget info = this.surfaceInfo;
      if (info != null) {
        this.renderer.updateSize(info, true);
        Texture reference = this.surfaceSource;
        if (reference != null) {
          this.renderer.attachSurface(this.surfaceInfo, reference);
        }

        this.surfaceInfo.listeners.add(this.listener);
      }
    }

  }

  /**
   * Undoes attachRenderer in reverse order; release runs only if output info was set, and all
   * three fields are cleared even when no renderer is held.
   */
  public final void detachRenderer() {
    if (this.renderer != null) {
      RenderTarget info = this.surfaceInfo;
      if (info != null) {
        info.listeners.remove(this.listener);

        Texture surface = this.surfaceSource;
        if (surface != null) {
          this.renderer.detachSurface(this.surfaceInfo, surface);
        }

        this.renderer.release();
      }

      this.renderer.detachTarget();
    }

    this.renderer = null;
    this.surfaceSource = null;
    this.surfaceInfo = null;
  }

  public final void setSurface(Texture value) {
    if (!this.ready) {
      this.pendingSurface = value;
      return;
    }

    Renderer r = this.renderer;
    if (r != null) {
      RenderTarget info = this.surfaceInfo;
      if (info != null) {
        Texture current = this.surfaceSource;
        if (current != null) {
          r.detachSurface(info, current);
        }

        // Passing null detaches the current surface without attaching another.
        if (value != null) {
          this.renderer.attachSurface(this.surfaceInfo, value);
        }
      }
    }

    this.surfaceSource = value;
  }

  public final void setSurfaceInfo(RenderTarget value) {
    if (!this.ready) {
      this.pendingSurfaceInfo = value;
      return;
    }

    if (this.renderer != null) {
      RenderTarget old = this.surfaceInfo;
      if (old != null) {
        old.listeners.remove(this.listener);

        Texture surface = this.surfaceSource;
        if (surface != null) {
          this.renderer.detachSurface(this.surfaceInfo, surface);
        }

        // A change of output info releases the renderer and reruns updateSize with init true,
        // which is a full rebuild rather than a resize.
        this.renderer.release();
      }

      if (value != null) {
        this.renderer.updateSize(value, true);
        Texture surface = this.surfaceSource;
        if (surface != null) {
          this.renderer.attachSurface(value, surface);
        }

        value.listeners.add(this.listener);
      }
    }

    this.surfaceInfo = value;
  }

  public final class RendererFrameListener implements RenderTarget.TargetListener {
    @Override
    public final void onTargetResized(RenderTarget target) {
      Renderer r = RendererHolder.this.renderer;
      if (r != null) r.resize(target);
    }
  }
}
