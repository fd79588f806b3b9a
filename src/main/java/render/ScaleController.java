/*
 * Holds a GLTextureConsumer and changes its scale type. The change goes to the native side only
 * when the consumer has a native handle.
 */
package render;

import androidx.fragment.app.s_2;

import gl.render.GLTextureConsumer;

import reference.Logger;

import scaling.ScaleTypes;

public final class ScaleController {

    public final GLTextureConsumer state = new GLTextureConsumer();

    public final void setScaleType(int scale) {
        GLTextureConsumer state = this.state;
        // Setting the same scale again is skipped entirely, including the log.
        if (state.scaleType != scale) {
            state.scaleType = scale;
            long handle = state.handle.address;
            if (handle != 0L) {
                s_2 functions = state.renderJni.nativeImpl;
                // scale types are 1-based; 0 is not a valid type
                if (scale == 0) {
                    throw null;
                }
                // Passes the 0-based form, so scale 3 reaches W as 2. With a zero address, only
                // the stored field changes and the log is written.
                functions.W(handle, scale - 1);
            }
            Logger.log(state.toString(), "setScaleType : ".concat(ScaleTypes.name(scale)));
        }
    }
}
