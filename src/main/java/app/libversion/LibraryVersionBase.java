/*
 * Abstract name and version pair, the type the version component specs are built for.
 */
package app.libversion;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LibraryVersionBase {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
