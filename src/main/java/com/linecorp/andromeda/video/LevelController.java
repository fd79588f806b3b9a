/*
 * Keeps a level clamped to 0–100 for a native object that the engine's native registry creates
 * with the starting level, and forwards each changed level to the engine's setBitrate call; the
 * constructor stores its argument without clamping.
 */
package com.linecorp.andromeda.video;

import com.linecorp.andromeda.jni.AndromedaEngine;
import media.render.RenderHandle;
import normerix.NativeType;

public final class LevelController extends RenderHandle implements NativeType {
    private int level;

    public LevelController() {
        this(0);
    }

    public LevelController(int level) {
        super(AndromedaEngine.Holder
                .getFactory()
                .getNativeRegistry()
                .create(LevelController.class, level));
        this.level = level;
    }
    /**
     * The equality check runs on the raw argument, so setLevel(250) while 100 is stored still
     * reaches the native call.
     */
    public final void setLevel(int level) {
        if (this.level == level) {
            return;
        }
        if (level < 0) {
            this.level = 0;
            level = 0;
        } else if (level > 100) {
            this.level = 100;
            level = 100;
        } else {
            this.level = level;
        }
        AndromedaEngine.Holder.getFactory().getInstance().setBitrate(sourceFrame.address, level);
    }

}
