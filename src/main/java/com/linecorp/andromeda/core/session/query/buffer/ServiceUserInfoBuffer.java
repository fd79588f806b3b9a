package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.event.data.ServiceUserInfoData;
import com.linecorp.andromeda.core.session.internal.NativeBuffer;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class ServiceUserInfoBuffer extends NativeBuffer {
    /**
     * Preallocated with room for 500 entries, all null until readServiceUserInfo fills them.
     */
    @SuppressWarnings("unused")
    @Keep
    private ServiceUserInfoData[] userInfoArray = new ServiceUserInfoData[500];

    @Override
    protected long fetchNative() {
        return ((NativeBridgeHolder) null).getBridge().getBufferAccessor().readServiceUserInfo(this);
    }
}
