package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.internal.NativeBuffer;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class StringBuffer extends NativeBuffer {
    @SuppressWarnings("unused")
    @Keep
    private String value;

    /**
     * Passed along as the length argument of readString, whose result lands in value.
     */
    private int maxLength;

    @Override
    protected long fetchNative() {
        return ((NativeBridgeHolder) null).getBridge().getBufferAccessor().readString(this, maxLength);
    }
}
