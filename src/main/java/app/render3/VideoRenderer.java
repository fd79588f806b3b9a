/*
 * Render-thread driver for video: a SurfaceInput receives frames into a SurfaceTexture and exposes
 * them as a Texture. The RendererHolder feeds that texture and a ScreenRenderTarget of the output
 * size to the current filter renderer. onSurfaceSizeChanged must run first, since it creates
 * frameSize, checks for external-image support and marks the holder ready. draw latches new
 * frames, reads their transform and has the renderer draw. onRelease tears down and keeps the
 * renderer as pending for the next setup, and frame events reach the FrameListener through handler
 * messages.
 */
package app.render3;

import android.graphics.SurfaceTexture;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;

import matrix.Matrix4;
import app.glrender.EglRenderer;
import app.glrender.RenderTarget;
import app.glrender.ScreenRenderTarget;
import app.glrender.Texture;

import com.linecorp.line.player.ui.view.LineVideoView;

import gl.Quads;

public final class VideoRenderer extends EglRenderer {
  /**
   * Reused when a draw finds no new frame, so the last frame's texture transform persists; it
   * starts as identity.
   */
  public Matrix4 lastTransform;
  public final RendererHolder rendererHolder;
  public final SurfaceInput textureBinder;
  public ScreenRenderTarget frameSize;
  public FrameListener listener;

  public interface FrameListener {
    void onFrameAvailable(VideoRenderer renderer, SurfaceTexture frameInfo);

    void onFrameDelivered(VideoRenderer renderer, SurfaceTexture frameInfo);

    void onSizeChanged(VideoRenderer renderer, SurfaceTexture viewInfo);
  }

  public VideoRenderer(LineVideoView.RenderSurface context) {
    super(context);
    this.lastTransform = Matrix4.IDENTITY;
    this.rendererHolder = new RendererHolder(this);

    SurfaceInput.Host ref = new OwnerRef();

    this.textureBinder = new SurfaceInput(this, ref);
  }

  /**
   * The filter is set on the render thread; a filter turns the video input on, null turns it off.
   */
  public final void setMediaFilter(FilterPipeline filter) {
    post(new SetRendererTask(this, filter));
    post(new SetFlagTask(this, filter != null));
  }

  public final void setFrameListener(FrameListener listener) {
    this.listener = listener;
  }

  public final boolean isInitialized() {
    return this.initialized;
  }

  public final class FrameMessage {
    public final SurfaceTexture texture;

    public FrameMessage(SurfaceTexture texture, int width, int height) {
      super();
      this.texture = texture;
    }
  }

  @Override
  public final void handleCustomMessage(Message msg) {
    // Message 5 is what onResize sends with the current SurfaceTexture; on message 6 the texture
    // goes to the listener, or is released here when no listener is set.
    switch(msg.what) {
      case 4:
        Object message = msg.obj;
        if (this.listener != null) {
          VideoRenderer renderer = this;
          SurfaceTexture texture = ((FrameMessage)message).texture;
          this.listener.onFrameAvailable(renderer, texture);
        }
        break;
      case 5:
        Object message2 = msg.obj;
        if (this.listener != null) {
          VideoRenderer renderer = this;
          SurfaceTexture texture2 = ((FrameMessage)message2).texture;
          this.listener.onSizeChanged(renderer, texture2);
        }
        break;
      case 6:
        FrameMessage message3 = (FrameMessage)msg.obj;
        FrameListener listener2 = this.listener;
        if (listener2 != null) {
          VideoRenderer receiver = this;
          SurfaceTexture texture3 = message3.texture;
          listener2.onFrameDelivered(receiver, texture3);
        } else {
          message3.texture.release();
        }
        break;
    }

  }

  @Override
  public final void onRelease() {
    // The renderer is captured before detachRenderer clears it and stored as pending, while
    // pending output info and surface are dropped. The next onSurfaceSizeChanged therefore
    // reattaches the same renderer with only its target until new values arrive.
    RendererHolder holder = this.rendererHolder;
    Renderer r = holder.renderer;
    holder.detachRenderer();
    holder.pendingRenderer = r;
    holder.pendingSurfaceInfo = null;
    holder.pendingSurface = null;
    holder.ready = false;
    this.textureBinder.release();
    this.frameSize.clearListeners();
  }

  @Override
  public final boolean draw(boolean isRefresh) {
    // Drawing needs a non-refresh call and an output larger than 1 in at least one dimension; e.g.
    // 1x1 clears, while 1x720 draws.
    if (!isRefresh && (this.width > 1 || this.height > 1)) {
      SurfaceInput manager = this.textureBinder;
      Matrix4 transform;
      if (manager.surfaceTexture != null && manager.pendingFrames > 0) {
        // updateTexImage runs once per pending frame, so the texture ends on the newest frame, and
        // the counter is then reset.
        for (int i = 0; i < manager.pendingFrames; i++) {
          manager.surfaceTexture.updateTexImage();
        }
        SurfaceTexture videoTexture = manager.surfaceTexture;
        transform = manager.transformMatrix;
        videoTexture.getTransformMatrix(transform.values);
        // The texture's transform is filled into the reused matrix in place, and then applied to
        // the Y-flipped full-screen quad constant.
        transform.apply(Quads.fullScreenQuadFlipY);
        manager.pendingFrames = 0;
      } else {
        transform = null;
      }

      if (transform == null)
        transform = this.lastTransform;
      else
        this.lastTransform = transform;

      RendererHolder holder = this.rendererHolder;
      Renderer renderer = holder.renderer;
      if (renderer != null) {
        RenderTarget surfaceInfo = holder.surfaceInfo;
        if (surfaceInfo != null) {
          renderer.drawChildren(surfaceInfo, transform);
          return true;
        }
      }
      // Returns false when no renderer or output info is attached, meaning nothing was drawn.
      return false;
    }

    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    // This clears to transparent black.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    return true;
  }

  @Override
  public final void onResize(int width, int height) {
    SurfaceInput manager = this.textureBinder;
    boolean hasSurface;
    if (manager.surfaceTexture != null) {
      hasSurface = true;
    } else {
      hasSurface = false;
    }

    RendererHolder holder = this.rendererHolder;
    // The surface is detached before frameSize changes and is handed back below, after the new
    // size is set.
    if (hasSurface) {
      holder.setSurface(null);
    }
    this.frameSize.setSize(width, height);
    if (manager.surfaceTexture != null) {
      EglRenderer target = manager.target;
      int w = target.width, h = target.height;
      Texture frame = manager.textureFrame;
      // Runs only when the frame texture's size differs from the target's; e.g. a 640x480 texture
      // on a 1280x720 target becomes 1280x720 and is reallocated only if it was already allocated.
      if (frame != null && (frame.width != w || frame.height != h)) {
        // Resize the frame texture to the target and hand it out again.
        OwnerRef host = (OwnerRef) manager.host;
        host.getOwner().rendererHolder.setSurface(null);

        Texture current = manager.textureFrame;
        if (current != null && (current.width != w || current.height != h)) {
          current.width = w;
          current.height = h;
          if (current.allocated) {
            current.allocate();
          }
        }

        Texture resized = manager.textureFrame;
        SurfaceTexture surfaceTexture = manager.surfaceTexture;
        VideoRenderer owner = host.getOwner();
        owner.rendererHolder.setSurface(resized);
        FrameMessage message = new FrameMessage(surfaceTexture, resized.width, resized.height);
        Handler ownerHandler = owner.renderHandler;
        ownerHandler.sendMessage(ownerHandler.obtainMessage(5, message));
      }

      // Listeners then get message 5 carrying the SurfaceTexture.
      holder.setSurface(manager.textureFrame);
      FrameMessage message = new FrameMessage(manager.surfaceTexture, width, height);
      Handler handler = this.renderHandler;
      handler.sendMessage(handler.obtainMessage(5, message));
    }

  }

  @Override
  public final void onSurfaceSizeChanged(int width, int height) throws Exception {
    this.frameSize = new ScreenRenderTarget(width, height);
    SurfaceInput input = this.textureBinder;
    EglRenderer renderer = input.target;
    // The string is fetched once and cached in name, and later calls reuse it.
    if (renderer.name == null) {
      renderer.name = GLES10.glGetString(7939);
    }

    String extensions = renderer.name;
    if (extensions == null
      || !extensions.contains("GL_OES_EGL_image_external")) {
      // Without the external-image extension, setup throws and the holder stays not ready.
      throw new Exception("This device can not support GL_TEXETURE_EXTERNAL_OES.");
    } else {
      // Re-applies the stored enabled flag before the holder becomes ready.
      input.setEnabled(input.enabled);
      RendererHolder holder = this.rendererHolder;
      holder.ready = true;

      // Values stored while not ready are attached now; a null pending renderer leaves the holder
      // empty.
      holder.attachRenderer(holder.pendingRenderer,
        holder.pendingSurfaceInfo, holder.pendingSurface);
    }
  }

  /**
   * Gives SurfaceInput a way back to this renderer; onResize casts the host to this type.
   */
  public final class OwnerRef implements SurfaceInput.Host {
    VideoRenderer getOwner() {
      return VideoRenderer.this;
    }
  }
}
