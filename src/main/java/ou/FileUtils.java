package ou;

import java.io.File;
import java.io.IOException;

/** File helpers of the media cache (MediaItemFiles). */
public final class FileUtils {
    private FileUtils() {
    }

    /** Makes the directory and its parents if missing; throws when it cannot be there as a directory. */
    public static void ensureDirectory(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Cannot create directory " + directory);
        }
    }
}
