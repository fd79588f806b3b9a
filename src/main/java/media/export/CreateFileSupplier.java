/*
 * Zero-argument function that returns a new File for the stored path on each call. The File is
 * only a path handle, and nothing is created on disk.
 */
package media.export;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreateFileSupplier extends Lambda<File> implements Function0<File> {
    public final String path;

    public CreateFileSupplier(String object) {
        super(0);
        this.path = object;
    }

    @Override
    public final File invoke() {
        return new File(path);
    }
}
