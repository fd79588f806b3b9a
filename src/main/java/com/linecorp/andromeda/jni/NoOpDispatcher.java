/*
 * Fulfils the EventDelivery hooks without native work: createInstance always returns a zero
 * handle, and destroyInstance ignores its arguments.
 */
package com.linecorp.andromeda.jni;

import nativebridge.EventDelivery;
import nativebridge.EventDispatcher;

public final class NoOpDispatcher extends EventDelivery {
    @Override
    public final long createInstance(Class<? extends EventDispatcher> type, Object... args) {
        return 0L;
    }

    @Override
    public final void destroyInstance(long handle, Class type) {
    }
}
