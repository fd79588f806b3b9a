/*
 * Holds a String value, null until filled, and a maxLength int; fetchNative passes this object to
 * the loader's s1 call and returns its long result.
 */
package com.linecorp.andromeda.core.session.query.buffer;

import androidx.annotation.Keep;

import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.jni.AndromedaLoader;

public class StringBuffer extends CallSessionBase {
    @SuppressWarnings("unused")
    @Keep
    private String value;

    private int maxLength;

    @Override
    protected long fetchNative() {
        return AndromedaLoader.InstanceHolder.getInstance().buffer.s1(this);
    }
}
