/*
 * Shared holder whose set of library versions readers copy under the set's own lock.
 */
package app.libversion;

import java.util.HashSet;

public final class LibraryRegistry {
    public static volatile LibraryRegistry instance = null;
    public final HashSet libraries = new HashSet<>();
}
