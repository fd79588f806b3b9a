package app.media5;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a media file into the shared collection: a row is inserted with the values the subclass
 * makes, then the source file's bytes are copied into it.
 */
public abstract class MediaWriterBase {
    public final ContentResolver resolver;

    public MediaWriterBase(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The public directory type of the category, e.g. Pictures for images. */
    public static String directoryTypeFor(MediaCategory<? extends MediaMetadata> mediaCategory) {
        return mediaCategory instanceof MediaCategory.VideoCategory ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
    }

    /** The index-th name to try: the name itself first, then the name with the index appended. */
    public static String candidateName(int index, String name) {
        return index == 0 ? name : name + "_" + index;
    }

    public abstract Uri insertMedia(Uri sourceFileUri, Uri mediaDirectoryUri, ContentValues contentValues);

    public abstract ContentValues createContentValues(MediaCategory<? extends MediaMetadata> mediaCategory, MediaMetadata mediaMetaData, String path);

    public abstract Uri getContentUri(MediaCategory<? extends MediaMetadata> mediaCategory);

    public abstract String findUniqueName(MediaCategory<? extends MediaMetadata> mediaCategory, ConflictStrategy.ConflictResolution resolution);

    /** Inserts the row and copies the source into it; null when no row was made. */
    public final Uri insert(Uri sourceFileUri, Uri mediaDirectoryUri, ContentValues contentValues) {
        Uri inserted = this.resolver.insert(mediaDirectoryUri, contentValues);
        if (inserted == null) {
            return null;
        }
        try (InputStream input = this.resolver.openInputStream(sourceFileUri);
             OutputStream output = this.resolver.openOutputStream(inserted)) {
            if (input == null || output == null) {
                throw new IOException("Cannot open " + sourceFileUri + " or " + inserted);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            this.resolver.delete(inserted, null, null);
            return null;
        }
        return inserted;
    }
}
