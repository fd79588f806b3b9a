/*
 * Produces a space-separated list of name/version pairs. The pairs passed at construction are
 * joined once and cached. Each call to getVersionString then appends whatever the shared registry
 * holds at that moment, so entries added later appear on the next call.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class VersionedLibraries implements VersionStringSource {
    public final String joinedVersions;
    public final LibraryRegistry registry;

    public VersionedLibraries(Set<LibraryVersionBase> libraryVersions, LibraryRegistry registry) {
        this.joinedVersions = joinVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * For example, the pairs (core, 1.0) and (net, 2.1) give "core/1.0 net/2.1". Order follows the
     * set's iterator, and an empty set gives an empty string.
     */
    public static String joinVersions(Set<LibraryVersionBase> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersionBase> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersionBase libraryVersion = iterator.next();
            builder.append(libraryVersion.getLibraryName());
            builder.append('/');
            builder.append(libraryVersion.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public final String getVersionString() {
        LibraryRegistry registry = this.registry;
        Set<LibraryVersionBase> registeredLibraryVersions;
        // Joining works on a copy taken inside the lock, not on the live set. An empty registry
        // returns the cached string unchanged. An empty cached string with a non-empty registry
        // yields a leading space.
        synchronized (registry.libraries) {
            registeredLibraryVersions = Collections.unmodifiableSet(
                    new LinkedHashSet<LibraryVersionBase>(registry.libraries));
        }
        if (registeredLibraryVersions.isEmpty()) {
            return this.joinedVersions;
        }
        return this.joinedVersions + ' ' + joinVersions(registeredLibraryVersions);
    }
}
