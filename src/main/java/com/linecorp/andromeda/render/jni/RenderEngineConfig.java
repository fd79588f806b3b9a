/*
 * Bundles the native instance factory with the s_2 bridge that one render library module exposes,
 * both fixed at construction.
 */
package com.linecorp.andromeda.render.jni;

import androidx.fragment.app.s_2;

import nativeinstance.ModuleType;
import nativeinstance.NativeInstanceFactory;

public final class RenderEngineConfig implements ModuleType {
    public final NativeInstanceFactory nativeFactory;
    public final s_2 nativeImpl;

    public RenderEngineConfig(NativeInstanceFactory nativeInstanceFactory, s_2 nativeImpl) {
        this.nativeFactory = nativeInstanceFactory;
        this.nativeImpl = nativeImpl;
    }
}
