/*
 * An immutable name and version pair that rejects nulls when it is built and implements the
 * abstract getters of LibraryVersionBase. Equality goes through the getters of any
 * LibraryVersionBase, so this object matches another implementation that holds the same two
 * strings. hashCode uses the same two fields, so equal values hash alike.
 */
package app.libversion;

import c3.ConfigFormatter;

public final class LibraryVersion extends LibraryVersionBase {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // A null argument throws a NullPointerException that names the missing field.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof LibraryVersionBase)) {
            return false;
        }
        LibraryVersionBase that = (LibraryVersionBase) other;
        if (!this.libraryName.equals(that.getLibraryName()) || !this.version.equals(that.getVersion())) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, matching the two fields compared in equals. Order matters,
        // because only the name hash is mixed with the constant and multiplied before the version
        // hash is XORed in.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        // The text starts with "LibraryVersion{libraryName=NAME, version=". The builder, the
        // version and the closing brace are then passed to ConfigFormatter.build for the rest.
        return ConfigFormatter.build(sb, this.version, "}");
    }
}
