package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.internal.NativeBuffer;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class VideoSendStateBuffer extends NativeBuffer {
    @Keep
    private boolean paused = false;

    @Keep
    private boolean blocked = false;

    @Override
    protected long fetchNative() {
        return ((NativeBridgeHolder) null).getBridge().getBufferAccessor().readVideoSendState(this);
    }

    public boolean getBlocked() {
        return blocked;
    }

    public boolean getPaused() {
        return paused;
    }
}
