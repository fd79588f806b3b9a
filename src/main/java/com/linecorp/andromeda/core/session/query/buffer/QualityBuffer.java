/*
 * Holds call, audio and video quality ints that no Java code here reads; fetchNative passes this
 * object to the loader's Z0 call and returns its long result.
 */
package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.jni.AndromedaLoader;

public class QualityBuffer extends CallSessionBase {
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
        return AndromedaLoader.InstanceHolder.getInstance().buffer.Z0(this);
    }
}
