/*
 * Loads a named native library through the shared SharedLibraryLoader singleton and reports
 * whether it is loaded. Both load methods use the ResourceList as an in-progress set: a module
 * already in it loads directly; otherwise it is added, its dependencies are visited, then it is
 * removed and loaded. loadWithDependencies refreshes the loader's directory from a Context first,
 * while loadWithCachedPath reuses the directory last stored.
 */
package nativeinstance;

import android.content.Context;

import java.util.Collections;
import java.util.Iterator;

import collection.ResourceList;

public class LibraryModule<T extends ModuleType> {
    public final T module;
    public final String name;

    public LibraryModule(String name, T module) {
        this.name = name;
        this.module = module;
    }

    /**
     * Reads the loader's record under its lock, so it reflects only loads that went through
     * SharedLibraryLoader.
     */
    public final boolean isLoaded() {
        SharedLibraryLoader sharedLibraryLoader = SharedLibraryLoader.SingletonHolder.instance;
        String libraryName = this.name;
        boolean contains;
        synchronized (sharedLibraryLoader) {
            contains = sharedLibraryLoader.loadedLibraries.contains(libraryName);
        }
        return contains;
    }

    /**
     * Until SharedLibraryLoader.load has stored a directory the path is null, so a failed
     * System.loadLibrary makes this return false instead of trying a file path.
     */
    public final boolean loadWithCachedPath(ResourceList resourceList) {
        boolean contains = resourceList.contains(this);
        String libraryName = this.name;
        if (contains) {
            SharedLibraryLoader sharedLibraryLoader = SharedLibraryLoader.SingletonHolder.instance;
            boolean loaded;
            synchronized (sharedLibraryLoader) {
                loaded = sharedLibraryLoader.loadLibrary(libraryName, sharedLibraryLoader.nativeLibraryDir);
            }
            return loaded;
        }
        resourceList.add(this);
        // No dependencies are declared, so this loop never runs.
        Iterator it = Collections.emptyList().iterator();
        while (it.hasNext()) {
            if (!((LibraryModule) it.next()).loadWithCachedPath(resourceList)) {
                return false;
            }
        }
        // Removing itself leaves the list as it was, so it can be reused for later calls.
        resourceList.remove(this);
        SharedLibraryLoader sharedLibraryLoader2 = SharedLibraryLoader.SingletonHolder.instance;
        boolean loaded2;
        synchronized (sharedLibraryLoader2) {
            loaded2 = sharedLibraryLoader2.loadLibrary(libraryName, sharedLibraryLoader2.nativeLibraryDir);
        }
        return loaded2;
    }

    public final boolean loadWithDependencies(Context context, ResourceList resourceList) {
        boolean contains = resourceList.contains(this);
        String libraryName = this.name;
        if (contains) {
            return SharedLibraryLoader.SingletonHolder.instance.load(context, libraryName);
        }
        resourceList.add(this);
        // No dependencies are declared, so this loop never runs.
        Iterator it = Collections.emptyList().iterator();
        while (it.hasNext()) {
            ((LibraryModule) it.next()).loadWithDependencies(context, resourceList);
        }
        resourceList.remove(this);
        return SharedLibraryLoader.SingletonHolder.instance.load(context, libraryName);
    }
}
