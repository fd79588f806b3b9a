package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.internal.NativeBuffer;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class QualityBuffer extends NativeBuffer {
    @SuppressWarnings("unused")
    @Keep
    private int callQuality;
    @SuppressWarnings("unused")
    @Keep
    private int audioQuality;
    @SuppressWarnings("unused")
    @Keep
    private int videoQuality;

    @Override
    protected long fetchNative() {
        return ((NativeBridgeHolder) null).getBridge().getBufferAccessor().readQuality(this);
    }
}
