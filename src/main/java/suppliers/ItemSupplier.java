package suppliers;

import app.gallery.folder.MediaFolderAdapter;
import com.linecorp.line.media.picker.model.MediaBucket;

import java.util.concurrent.Callable;

/**
 * Resolves a folder row's bucket against the media store off the main thread, while the row binds.
 */
public final class ItemSupplier implements Callable<MediaFolderAdapter.BucketPair> {
    public final MediaFolderAdapter.MediaFolderViewHolder holder;
    public final int kind;
    public final MediaBucket bucket;

    public ItemSupplier(MediaFolderAdapter.MediaFolderViewHolder holder, int kind, MediaBucket bucket) {
        this.holder = holder;
        this.kind = kind;
        this.bucket = bucket;
    }

    @Override
    public MediaFolderAdapter.BucketPair call() {
        return MediaFolderAdapter.resolveBucketPair(holder.adapter, holder.titleView.getContext(), bucket);
    }
}
