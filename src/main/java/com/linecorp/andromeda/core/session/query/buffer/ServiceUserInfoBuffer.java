/*
 * Holds a 500-slot ServiceUserInfoData array allocated up front, its entries null until filled;
 * fetchNative passes this object to the loader's f1 call and returns its long result.
 */
package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.event.data.ServiceUserInfoData;
import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.jni.AndromedaLoader;

public class ServiceUserInfoBuffer extends CallSessionBase {
    @SuppressWarnings("unused")
    @Keep
    private ServiceUserInfoData[] userInfoArray = new ServiceUserInfoData[500];

    @Override
    protected long fetchNative() {
        return AndromedaLoader.InstanceHolder.getInstance().buffer.f1(this);
    }
}
