/*
 * Wraps the "andromeda" native library as one shared node and hands out its NativeFactory. If the
 * library lookup returns null, callers get a stub factory instead. Holder keeps the real factory
 * once it is found and keeps a flag that stays true after native loading first succeeds.
 */
package com.linecorp.andromeda.jni;

import normerix.LibraryNode;

public final class AndromedaEngine extends LibraryNode<NativeFactory> {
    private static final AndromedaEngine INSTANCE = new AndromedaEngine();

    private AndromedaEngine() {
        super("andromeda", new NativeFactory(false));
    }

    public static AndromedaEngine getInstance() {
        return INSTANCE;
    }

    public static final class Holder {
        private static NativeFactory cachedFactory;
        private static NativeFactory fallbackFactory;
        private static volatile boolean nativeLoaded;

        public static NativeFactory getFactory() {
            // The cache is set only when getLibrary returns non-null, so a stub is never cached
            // here.
            NativeFactory engine = cachedFactory;
            if (engine != null) {
                return engine;
            }
            NativeFactory library = INSTANCE.getLibrary();
            if (library != null) {
                cachedFactory = library;
                nativeLoaded = true;
            } else {
                // The stub is returned but not cached, so the next call tries getLibrary again.
                library = getFallbackFactory();
            }
            return library;
        }

        private static NativeFactory getFallbackFactory() {
            if (fallbackFactory == null) {
                fallbackFactory = new NativeFactory(true);
            }
            return fallbackFactory;
        }

        public static boolean isNativeLoaded() {
            // Once set, the flag never resets, so isLoaded is only asked until it first reports
            // true.
            if (nativeLoaded) {
                return true;
            }
            boolean loaded = INSTANCE.isLoaded();
            if (loaded) {
                nativeLoaded = true;
            }
            return loaded;
        }
    }
}
