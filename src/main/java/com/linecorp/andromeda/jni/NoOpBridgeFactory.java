/*
 * Factory stub: createNative returns 0L as the native pointer for any type and arguments, and
 * releaseNative accepts any pointer without acting on it.
 */
package com.linecorp.andromeda.jni;

import nativeinstance.NativeInstanceFactory;
import nativeinstance.NativeRepresentable;

public final class NoOpBridgeFactory extends NativeInstanceFactory {

    @Override
    public final long createNative(Class<? extends NativeRepresentable> type, Object... args) {
        return 0L;
    }

    @Override
    public final void releaseNative(long ptr, Class type) { }

}
