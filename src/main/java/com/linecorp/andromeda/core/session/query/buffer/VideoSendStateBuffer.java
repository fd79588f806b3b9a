/*
 * Holds paused and blocked flags, both false until filled, with getters; fetchNative passes this
 * object to the loader's z0 call and returns its long result.
 */
package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.jni.AndromedaLoader;

public class VideoSendStateBuffer extends CallSessionBase {
    @Keep
    private boolean paused = false;

    @Keep
    private boolean blocked = false;

    @Override
    protected long fetchNative() {
        return AndromedaLoader.InstanceHolder.getInstance().buffer.z0(this);
    }

    public boolean getBlocked() {
        return blocked;
    }

    public boolean getPaused() {
        return paused;
    }
}
