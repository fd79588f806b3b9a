/*
 * Process-wide singleton that loads native libraries and records each successful load by name in
 * loadedLibraries. load stores the Context's native library directory in nativeLibraryDir and then
 * loads; loadLibrary tries System.loadLibrary and falls back to an explicit file in the given
 * directory.
 */
package nativeinstance;

import android.content.Context;

import collection.ResourceList;

import reference.Logger;

public final class SharedLibraryLoader {
    public String nativeLibraryDir;
    public final ResourceList<String> loadedLibraries = new ResourceList<>();

    public static final class SingletonHolder {
        public static final SharedLibraryLoader instance = new SharedLibraryLoader();
    }

    public final synchronized boolean load(Context context, String libraryName) {
        String path;
        synchronized (this) {
            path = context.getApplicationInfo().nativeLibraryDir;
            this.nativeLibraryDir = path;
        }
        return loadLibrary(libraryName, path);
    }

    /**
     * Not synchronized itself; LibraryModule calls it while holding this object's lock. A name
     * already recorded returns true without calling System again.
     */
    public final boolean loadLibrary(String libraryName, String path) {
        ResourceList<String> resourceList = this.loadedLibraries;
        if (!resourceList.contains(libraryName)) {
            try {
                System.loadLibrary(libraryName);
            } catch (Throwable unused) {
                // Fall back to loading the library file from the native library directory.
                if (path == null) {
                    Logger.log(Logger.Level.WARN, "SharedLibraryLoader", "fail to load, library : " + libraryName + ", path :" + path);
                    return false;
                }
                try {
                    // For name foo and directory d the file is d/libfoo.so.
                    System.load(path + "/lib" + libraryName + ".so");
                } catch (Throwable unused2) {
                    Logger.log(Logger.Level.WARN, "SharedLibraryLoader", "fail to load, library : " + libraryName + ", path :" + path);
                    return false;
                }
            }
            // Only successful loads are recorded, so a failed name is tried again on the next
            // call.
            resourceList.add(libraryName);
            Logger.info("SharedLibraryLoader", "succeed to load, library : " + libraryName);
            return true;
        }
        Logger.info("SharedLibraryLoader", "already loaded, library : " + libraryName);
        return true;
    }
}
