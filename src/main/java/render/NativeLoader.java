/*
 * Loads the native render engine library and hands out its RenderEngineConfig. A load is tried
 * once in the static initializer and again on each getNativeLib() call while nativeLib is still
 * null. A failed load yields the no-op engine instead of null. isAvailable() tries a load whenever
 * the library is not yet loaded, but never updates nativeLib.
 */
package render;

import com.linecorp.andromeda.render.jni.RenderEngineConfig;
import com.linecorp.andromeda.render.jni.RenderEngineLoader;

import collection.ResourceList;

import nativeinstance.LibraryModule;

public final class NativeLoader {

    public static RenderEngineConfig nativeLib;

    static {
        LibraryModule loader = RenderEngineLoader.renderEngine;
        boolean loaded = loader.isLoaded();
        Object module = loader.module;
        // nativeLib stays null when the library is neither loaded nor loadable from the cached
        // path.
        nativeLib = (RenderEngineConfig) (!loaded && !loader.loadWithCachedPath(new ResourceList<>()) ? null : module);
    }

    public static RenderEngineConfig getNativeLib() {
        RenderEngineConfig lib = nativeLib;
        if (lib != null) {
            return lib;
        }
        LibraryModule loader = RenderEngineLoader.renderEngine;
        boolean loaded = loader.isLoaded();
        Object module = loader.module;
        RenderEngineConfig loadedLib = (RenderEngineConfig) (!loaded && !loader.loadWithCachedPath(new ResourceList<>()) ? null : module);
        nativeLib = loadedLib;
        if (loadedLib != null) {
            return loadedLib;
        }
        // fallback instance when the native library could not be loaded
        return RenderEngineLoader.noOpEngine;
    }

    public static boolean isAvailable() {
        LibraryModule loader = RenderEngineLoader.renderEngine;
        return loader.isLoaded() || loader.loadWithCachedPath(new ResourceList<>());
    }
}
