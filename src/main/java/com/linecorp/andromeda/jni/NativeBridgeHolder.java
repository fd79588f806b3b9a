/*
 * Holds one process-wide NativeBridge registered with LibraryNode, and hands callers a bridge
 * through NativeBridgeAccessor. The accessor falls back to a stub bridge while the registered one
 * is unavailable.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.g.nativeinstance.LibraryNode;

public final class NativeBridgeHolder extends LibraryNode<NativeBridge> {
    /**
     * Created at class initialization with the JNI-backed bridge.
     */
    private static final NativeBridgeHolder INSTANCE = new NativeBridgeHolder();

    private NativeBridgeHolder() {
        super("andromeda", new NativeBridge(false));
    }

    public static NativeBridgeHolder getInstance() {
        return INSTANCE;
    }

    public static final class NativeBridgeAccessor {
        private static volatile boolean loaded;
        private static NativeBridge cachedBridge;
        private static NativeBridge fallbackBridge;

        /**
         * Returns the cached bridge if one is set. Otherwise it caches the library bridge once
         * that is non-null. If it is still null, the stub fallback is returned without caching, so
         * later calls retry getLibrary.
         */
        public static NativeBridge getBridge() {
            NativeBridge cached = cachedBridge;
            if (cached != null) {
                return cached;
            }

            NativeBridge bridge = INSTANCE.getLibrary();
            if (bridge != null) {
                cachedBridge = bridge;
                loaded = true;
                return bridge;
            }

            return createFallback();
        }

        private static NativeBridge createFallback() {
            if (fallbackBridge == null) {
                fallbackBridge = new NativeBridge(true);
            }
            return fallbackBridge;
        }

        /**
         * Once the flag is true it stays set, and INSTANCE.isLoaded is no longer consulted.
         */
        public static boolean isLoaded() {
            if (loaded) {
                return true;
            }
            if (INSTANCE.isLoaded()) {
                loaded = true;
                return true;
            }
            return false;
        }
    }
}
