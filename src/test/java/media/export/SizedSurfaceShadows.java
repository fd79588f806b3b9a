package media.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.ShadowSurfaceTexture;

/**
 * The device's window of a Surface made from a SurfaceTexture, sized by its default buffer size, which Robolectric's (the
 * host) SurfaceTexture does not keep: a canvas locked on the surface has the buffers' size, as on a device. Host set-up,
 * so it lives with the tests.
 */
public final class SizedSurfaceShadows {
    private SizedSurfaceShadows() {
    }

    /** Keeps the buffer size the app gives the texture. */
    @Implements(value = SurfaceTexture.class, isInAndroidSdk = false)
    public static class BufferSize extends ShadowSurfaceTexture {
        int width;
        int height;

        @Implementation
        protected void setDefaultBufferSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Locks a canvas of the texture's buffer size. */
    @Implements(value = Surface.class, isInAndroidSdk = false)
    public static class WindowSize extends ShadowSurface {
        @Implementation
        @Override
        protected Canvas lockCanvas(Rect dirty) {
            Canvas canvas = super.lockCanvas(dirty);
            if (getSurfaceTexture() != null) {
                BufferSize buffers = Shadow.extract(getSurfaceTexture());
                if (buffers.width > 0) {
                    canvas.setBitmap(Bitmap.createBitmap(buffers.width, buffers.height, Bitmap.Config.ARGB_8888));
                }
            }
            return canvas;
        }
    }
}
