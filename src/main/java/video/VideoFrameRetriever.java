package video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * A metadata retriever opened on a video: a content uri ("content://…") through the content
 * resolver, anything else as a file path. The caller releases it.
 */
public final class VideoFrameRetriever {
    public final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoFrameRetriever(Context context, String path) {
        if (path.startsWith("content://")) {
            retriever.setDataSource(context, Uri.parse(path));
        } else {
            retriever.setDataSource(path);
        }
    }
}
