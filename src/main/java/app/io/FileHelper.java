package app.io;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the media editors.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Makes the directory and any missing parents; throws when it is not a directory afterwards.
     */
    public static void createDirectory(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Unable to create directory " + dir);
        }
    }
}
