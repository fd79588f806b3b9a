/*
 * Counts each frame the SurfaceTexture reports on its SurfaceInput, then asks that input's
 * renderer for one more frame.
 */
package app.render3;

import android.graphics.SurfaceTexture;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceInput owner;

    public FrameListener(SurfaceInput input) {
        this.owner = input;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        owner.pendingFrames++;
        owner.target.requestFrames(1);
    }
}
