/*
 * Stub instance factory: createInstance returns handle 0 for any class and arguments, and
 * destroyInstance ignores its handle.
 */
package com.linecorp.andromeda.jni;

import natives.NativeInstance;
import natives.PickerState;

public final class NoOpInstanceFactory extends PickerState {
    @Override
    public final void destroyInstance(long handle, Class aClass) {

    }

    @Override
    public final long createInstance(Class<? extends NativeInstance> aClass, Object... objects) {
        return 0;
    }
}
