package app.media.io;

import java.io.File;

/**
 * The picker's item files without a context: the media items directory is set from a context
 * (MediaItemFiles.getMediaItemsDir) before the session's state is saved, and the files are named
 * in it.
 */
public final class MediaCacheDirs {

    public static File mediaItemsDir;

    public enum Kind {
        EDITED,
        SELECTED
    }

    // Null while no directory has been set.
    public static File getFile(String name) {
        File dir = mediaItemsDir;
        if (dir == null) {
            return null;
        }
        return new File(dir, name);
    }
}
