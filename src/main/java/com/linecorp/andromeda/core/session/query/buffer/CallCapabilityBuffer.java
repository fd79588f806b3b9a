package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.internal.NativeBuffer;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class CallCapabilityBuffer extends NativeBuffer {
    @SuppressWarnings("unused")
    @Keep
    private int capability = 0;

    @Override
    protected long fetchNative() {
        return ((NativeBridgeHolder) null).getBridge().getBufferAccessor().readCallCapability(this);
    }
}
