package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.internal.NativeBuffer;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class IntBuffer extends NativeBuffer {
    @SuppressWarnings("unused")
    @Keep
    private int value;

    @Override
    protected long fetchNative() {
        return ((NativeBridgeHolder) null).getBridge().getBufferAccessor().readInt(this);
    }
}
