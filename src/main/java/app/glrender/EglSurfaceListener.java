/*
 * Connects a TextureView's surface texture lifecycle to an EglRenderer. When the texture becomes
 * available it is wrapped in a Surface and attached, size changes become setSize calls, and
 * destruction requests the renderer's release.
 */
package app.glrender;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

public final class EglSurfaceListener implements TextureView.SurfaceTextureListener {
  public final EglRenderer renderer;

  public EglSurfaceListener(EglRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    Surface surface = new Surface(surfaceTexture);
    // Blocks this callback until the renderer has finished initializing; the renderer reads the
    // size from EGL, not from these arguments.
    this.renderer.attachSurface(surface);
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    // ASUS_Z00AD models get a width one pixel smaller.
    if (Build.MODEL.startsWith("ASUS_Z00AD")) {
      --width;
    }

    this.renderer.setSize(width, height);
  }

  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    this.renderer.onSurfaceDestroyed();
    // Returning false means TextureView does not release the SurfaceTexture; the teardown happens
    // later on the render thread.
    return false;
  }
}
