/*
 * Factory that builds a LibraryVersion only when it is asked for one. At creation it fetches the
 * Context from the container, asks the provider for a version string, and pairs that string with
 * the stored library name.
 */
package app.libversion;

import android.content.Context;

import app.components.InstanceFactory;
import app.components.LogTransport;

public final class LibraryVersionComponent implements InstanceFactory {
    public final LibraryVersionComponents.VersionProvider versionProvider;
    public final String libraryName;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(LogTransport container) {
        // A null version from the provider, or a null stored name, shows up here as the
        // NullPointerException thrown by the LibraryVersion constructor.
        return new LibraryVersion(
                this.libraryName,
                this.versionProvider.resolveVersion(
                        (Context) container.get(Context.class)));
    }
}
