/*
 * Holds an int value that no Java code here reads or writes; fetchNative passes this object to the
 * loader's N0 call and returns its long result.
 */
package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.jni.AndromedaLoader;

public class BoolBuffer extends CallSessionBase {
    @SuppressWarnings("unused")
    @Keep
    private int value;

    @Override
    protected long fetchNative() {
        return AndromedaLoader.InstanceHolder.getInstance().buffer.N0(this);
    }
}
