/*
 * Pairs a native instance factory with a set of GL native bindings, so both travel as one object.
 */
package com.linecorp.andromeda.render.jni;

import app.gl.GlNativeBindings;
import normerix.NativeBindingSource;

public final class NativeBinding implements NativeBindingSource {
    private final normerix.NativeInstanceFactory factory;
    private final GlNativeBindings impl;

    /**
     * Package-private, so only code in this package, such as RenderEngine, builds bindings.
     */
    NativeBinding(normerix.NativeInstanceFactory factory, GlNativeBindings impl) {
        this.factory = factory;
        this.impl = impl;
    }

    public GlNativeBindings getImpl() {
        return impl;
    }

    public normerix.NativeInstanceFactory getFactory() {
        return factory;
    }
}
