/*
 * Bridges TextureView surface events to the owner's ScaleController: it wraps a new SurfaceTexture
 * in a Surface kept on the owner, reports creation, resize and destruction to the controller's
 * consumer, and forwards each callback to the owner's userListener when one is set.
 * PreviewTextureView installs it only when output is non-null, which the dereferences here need.
 */
package preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * 监听器
 * <p>
 * 用途：TextureView 所使用的监听器，管理 Surface 并转发给外部设置的监听器
 */
public final class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    public final PreviewTextureView owner;

    public TextureSurfaceListener(PreviewTextureView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.owner.surface = new Surface(surfaceTexture);
        this.owner.output.state.onSurfaceCreated(this.owner.surface, width, height);
        if (this.owner.userListener != null) {
            this.owner.userListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The consumer is told before the Surface is released and cleared, so it is handed a
        // Surface that is still valid.
        this.owner.output.state.onSurfaceDestroyed(this.owner.surface);
        this.owner.surface.release();
        this.owner.surface = null;
        // With no user listener, returning true lets the TextureView release the SurfaceTexture
        // itself.
        return this.owner.userListener != null ? this.owner.userListener.onSurfaceTextureDestroyed(surfaceTexture) : true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.owner.output.state.onSurfaceSizeChanged(this.owner.surface, width, height);
        if (this.owner.userListener != null) {
            this.owner.userListener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        }

    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (this.owner.userListener != null) {
            this.owner.userListener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
}
