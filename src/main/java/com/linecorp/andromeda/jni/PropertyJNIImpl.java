/*
 * The three FlagAccessor answers come straight from native code, and every call is a fresh native
 * lookup. The default value passed in goes to the native side, which decides the result.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.core.UniverseFeatureFlags;

/**
 * Binds the engine's feature flags to native code.
 */
class PropertyJNIImpl extends UniverseFeatureFlags.FlagAccessor {

    /**
     * This is the one shared accessor; the class adds no state of its own.
     */
    public static final PropertyJNIImpl INSTANCE = new PropertyJNIImpl();

    private static native boolean nIsSupported();

    private static native boolean nResolveDefault(boolean defaultValue);

    private static native boolean nResolveFlag(boolean defaultValue);

    @Override
    public final boolean isSupported() {
        return nIsSupported();
    }

    @Override
    public final boolean resolveDefault(boolean defaultValue) {
        return nResolveDefault(defaultValue);
    }

    @Override
    public final boolean resolveFlag(boolean defaultValue) {
        return nResolveFlag(defaultValue);
    }
}
