/*
 * Maps a MediaItemUri to a MediaLoadTask built from the session's repository, the activity
 * context, the URI and its media type, and wraps that task in a qr.g_2. Building the task loads
 * nothing; call does the work later.
 */
package app.media;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.net.Uri;

import bt.o_2;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaItemUri;

public final class MediaItemUriToTaskMapper extends o_2<hr.h_2<PickerMediaItem>> implements at.l_2<MediaItemUri, hr.h_2<PickerMediaItem>> {
    public final MediaItemManager manager;
    public final Context context;

    public MediaItemUriToTaskMapper(AppCompatActivity activity, MediaItemManager manager) {
        super(1);
        this.manager = manager;
        // The activity is kept as the context that each task receives.
        context = activity;
    }

    @Override
    public final hr.h_2<PickerMediaItem> c(MediaItemUri mediaItemUri) {
        MediaItemManager repository = manager.mediaContext.repository;
        Uri uri = mediaItemUri.uri;
        MediaLoadTask task = new MediaLoadTask(repository, context, uri, mediaItemUri.mediaType);
        return new qr.g_2<>(task);
    }
}
