package tasks;

import app.gallery.folder.MediaFolderAdapter;

import java.util.concurrent.Callable;

/**
 * Resolves the bucket a clicked folder row is bound to against the media store, off the main
 * thread.
 */
public final class BucketSupplier implements Callable<MediaFolderAdapter.BucketPair> {
    public final int kind;
    public final MediaFolderAdapter.MediaFolderViewHolder holder;

    public BucketSupplier(int kind, MediaFolderAdapter.MediaFolderViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public MediaFolderAdapter.BucketPair call() {
        return MediaFolderAdapter.resolveBucketPair(holder.adapter, holder.titleView.getContext(), holder.bucket);
    }
}
