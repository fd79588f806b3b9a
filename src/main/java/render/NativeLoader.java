package render;

import com.linecorp.andromeda.render.jni.b_2;
import com.linecorp.andromeda.render.jni.c_2;

import loading.LoadOptions;

import nativeinstance.LibraryModule;
import nativeinstance.ModuleLoader;

public final class NativeLoader {

    public static b_2 nativeLib;

    static {
        ModuleLoader loader = c_2.c;
        boolean loaded = loader.isLoaded();
        LibraryModule module = loader.module;
        nativeLib = (b_2) (!loaded && !loader.load(new LoadOptions<>()) ? null : module);
    }

    /**
     * While nativeLib is null, every call retries the load, and a successful result is cached.
     */
    public static b_2 getNativeLib() {
        b_2 lib = nativeLib;
        if (lib != null) {
            return lib;
        }
        ModuleLoader loader = c_2.c;
        boolean loaded = loader.isLoaded();
        LibraryModule module = loader.module;
        b_2 loadedLib = (b_2) (!loaded && !loader.load(new LoadOptions<>()) ? null : module);
        nativeLib = loadedLib;
        if (loadedLib != null) {
            return loadedLib;
        }
        // fallback instance when the native library could not be loaded
        return c_2.d;
    }

    /**
     * May itself trigger loading when the library is not loaded yet.
     */
    public static boolean isAvailable() {
        ModuleLoader loader = c_2.c;
        return loader.isLoaded() || loader.load(new LoadOptions<>());
    }
}
