/*
 * Resolves the NativeImplSet for the andromeda native library, loading the library on first demand
 * and otherwise handing back a separately built NativeImplSet(true). getInstance stores a
 * successful result in instance and sets initialized, so later calls skip the load. isLoaded reads
 * the same flag and also accepts a load done elsewhere through the loader.
 */
package com.linecorp.andromeda.jni;

import nativeinstance.LibraryModule;
import nativeinstance.ModuleType;

import collection.ResourceList;

public final class AndromedaLoader extends LibraryModule<NativeImplSet> {
    public static final AndromedaLoader instance = new AndromedaLoader("andromeda", new NativeImplSet(false));

    public AndromedaLoader(String name, ModuleType moduleType) {
        super(name, (NativeImplSet) moduleType);
    }

    public static final class InstanceHolder {
        public static NativeImplSet fallbackInstance = null;
        public static NativeImplSet instance = null;
        public static volatile boolean initialized = false;

        public static NativeImplSet getInstance() {
            NativeImplSet cached = instance;
            if (cached != null) {
                return cached;
            }
            LibraryModule loader = AndromedaLoader.instance;
            boolean loaded = loader.isLoaded();
            ModuleType module = loader.module;
            // loadWithCachedPath runs only when the library is not already loaded; success either
            // way yields the loader's module as the set.
            NativeImplSet nativeImplSet = (NativeImplSet) ((loaded || loader.loadWithCachedPath(new ResourceList<>())) ? module : null);
            if (nativeImplSet != null) {
                instance = nativeImplSet;
                initialized = true;
                return nativeImplSet;
            }
            // The fallback is built once and reused, but it is never stored in instance, so each
            // call that reaches here retries the load first.
            if (fallbackInstance == null) {
                fallbackInstance = new NativeImplSet(true);
            }
            return fallbackInstance;
        }

        public static boolean isLoaded() {
            if (initialized) {
                return true;
            }
            if (AndromedaLoader.instance.isLoaded()) {
                initialized = true;
                return true;
            }
            return false;
        }
    }
}
