/*
 * Swaps the holder's renderer on the render thread and requests one frame. Before the holder is
 * ready, the renderer is only stored as pending. After that, the old renderer is detached and the
 * new one is attached with the same output info and surface, which are read before detachRenderer
 * clears them.
 */
package app.render3;

import app.glrender.RenderTarget;
import app.glrender.Texture;

public final class SetRendererTask implements Runnable {
  public final VideoRenderer videoRenderer;
  public final Renderer renderer;

  public SetRendererTask(VideoRenderer videoRenderer, Renderer renderer) {
    super();
    this.videoRenderer = videoRenderer;
    this.renderer = renderer;
  }

  @Override
  public final void run() {
    RendererHolder rHolder = this.videoRenderer.rendererHolder;

    if (!rHolder.ready) {
      rHolder.pendingRenderer = renderer;
    } else {
      Texture surfRequest = rHolder.surfaceSource;
      RenderTarget surfInfo = rHolder.surfaceInfo;

      rHolder.detachRenderer();

      rHolder.attachRenderer(this.renderer, surfInfo, surfRequest);
    }

    this.videoRenderer.requestFrames(1);
  }
}
