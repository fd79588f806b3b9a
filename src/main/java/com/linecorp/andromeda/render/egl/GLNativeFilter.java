/*
 * Wraps a native filter built from a renderer's address and passes GL resource lifecycle events to
 * it. The constructor asks the native library's factory for a GLNativeFilter handle. The init and
 * release hooks pass that handle's address to the bridge's V0 and W0.
 */
package com.linecorp.andromeda.render.egl;

import androidx.annotation.Keep;

import gl.render.GLFilterResource;

import nativeinstance.NativeInstance;

import render.NativeLoader;

public final class GLNativeFilter extends GLFilterResource {
    /**
     * Holding the renderer instance keeps it reachable for as long as this filter exists.
     */
    @Keep
    private final NativeInstance rendererNativeInstance;

    public GLNativeFilter(NativeInstance rendererNativeInstance) {
        super(NativeLoader.getNativeLib().nativeFactory.create(GLNativeFilter.class, rendererNativeInstance.address));
        this.rendererNativeInstance = rendererNativeInstance;
    }

    @Override
    public final void onInitGLResource() {
        renderJni.nativeImpl.V0(this.filterHandle.address);
    }

    @Override
    public final void onReleaseGLResource() {
        renderJni.nativeImpl.W0(this.filterHandle.address);
    }
}
