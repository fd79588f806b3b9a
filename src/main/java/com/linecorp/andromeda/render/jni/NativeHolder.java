/*
 * Creates one native instance when constructed, keyed by the given type's runtime class, through
 * the binding cached by the renderer factory, and keeps its handle.
 */
package com.linecorp.andromeda.render.jni;

import media.render.RendererFactory;
import normerix.NativeInstance;
import normerix.NativeType;

public final class NativeHolder implements NativeType {
    private final NativeBinding binding = RendererFactory.getCachedNative();
    private final NativeInstance handle;

    public NativeHolder(NativeType type, Object... params) {
        // Field initializers run before this body, so the cached binding is already set here.
        this.handle = binding.getFactory().createInstance(type.getClass(), params);
    }

    public NativeInstance getHandle() {
        return handle;
    }

    public NativeBinding getBinding() {
        return binding;
    }
}
