/*
 * Builds component specs that publish a LibraryVersionBase. The version is either fixed when the
 * spec is built or resolved from a Context when the component is created.
 */
package app.libversion;

import android.content.Context;

import app.components.ComponentSpec;
import app.components.FixedValueFactory;
import app.components.ImageHeaderHolder;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String resolveVersion(Context context);
    }

    public static ComponentSpec<?> fixedVersion(String name, String version) {
        // The value is built eagerly, so a null name or version fails here rather than when the
        // component is requested.
        LibraryVersion libraryVersion = new LibraryVersion(
                name, version);

        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionBase.class);
        builder.type = 1;
        builder.factory = new FixedValueFactory(
                libraryVersion);

        return builder.build();
    }

    public static ComponentSpec<?> dynamicVersion(
            String name, VersionProvider<Context> provider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionBase.class);
        builder.type = 1;
        // Adds an entry for Context.class, the type that LibraryVersionComponent later fetches
        // from the container to resolve the version.
        builder.add(ImageHeaderHolder.of(Context.class));
        builder.factory = new LibraryVersionComponent(name, provider);
        return builder.build();
    }
}
