/*
 * Base class whose construction creates a native instance keyed by the subclass's runtime class,
 * using the binding cached by the renderer factory.
 */
package com.linecorp.andromeda.render.jni;

import media.render.RendererFactory;
import normerix.NativeInstance;
import normerix.NativeType;

public class NativeObject implements NativeType {
    protected final NativeBinding binding = RendererFactory.getCachedNative();
    private final NativeInstance handle;

    public NativeObject(Object... params) {
        this.handle = binding.getFactory().createInstance(getClass(), params);
    }

    public final NativeInstance getHandle() {
        return handle;
    }
}
