package app.media5;

import java.util.List;

/** Files of one category to save to the shared media collection. */
public final class MediaSaveRequest {
    public final MediaCategory<? extends MediaMetadata> category;
    public final List<MediaFileEntry> entries;

    public MediaSaveRequest(MediaCategory<? extends MediaMetadata> category, List<MediaFileEntry> entries) {
        this.category = category;
        this.entries = entries;
    }
}
