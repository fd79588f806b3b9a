package app.media;

import android.content.Context;
import android.net.Uri;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;

import java.util.Map;
import java.util.concurrent.Callable;

import jp.quatenex.gallery.android.media.MediaItem;

public final class MediaLoadTask implements Callable<PickerMediaItem> {
    public final MediaItemManager manager;
    public final Context context;
    public final Uri uri;
    public final int mediaType;
    public final MediaItem.Source source;
    public final Map extras;

    public MediaLoadTask(MediaItemManager manager, Context context, Uri uri, int mediaType) {
        this.manager = manager;
        this.context = context;
        this.uri = uri;
        this.mediaType = mediaType;
        // Every task made by this constructor uses source NONE and null extras.
        source = MediaItem.Source.NONE;
        extras = null;
    }

    @Override
    public final PickerMediaItem call() {
        MediaPickerHelper.MediaPickerParams params = manager.mediaContext.requestParams;
        // Params are read when call runs, not at construction, so later changes to requestParams
        // apply; null params send a null tsParam.
        return MediaItemManager.createMediaItem(context, uri, mediaType, source, extras, false,
                params != null ? params.tsParam : null);
    }
}
