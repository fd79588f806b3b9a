/*
 * Callback for an Android Surface's lifecycle: creation with its size, changes, and destruction.
 */
package com.linecorp.andromeda.render.common;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceCreated(Surface surface, int width, int height);
    void onSurfaceChanged(Surface surface, int format, int height);
    void onSurfaceDestroyed(Surface surface);
}
