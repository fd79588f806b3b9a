package app.media5;

import android.net.Uri;

/** One file to save: where it is now and how it is to be named. */
public final class MediaFileEntry {
    public final Uri sourceUri;
    public final MediaMetadata metadata;

    public MediaFileEntry(Uri sourceUri, MediaMetadata metadata) {
        this.sourceUri = sourceUri;
        this.metadata = metadata;
    }
}
