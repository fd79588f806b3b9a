/*
 * Adapts a folder row's BucketPair for two RxJava stages: as a mapping function it turns the pair
 * into a media fragment result for the adapter's activity, and as a consumer it logs a
 * bucket-click event with the resolved bucket.
 */
package app.gallery.folder;

import app.editor.params.EditorEvent;
import app.media4.MediaFragmentHelper;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public final class BucketSelectHandler implements Function, Consumer {
    public final MediaFolderAdapter.MediaFolderViewHolder holder;

    public BucketSelectHandler(MediaFolderAdapter.MediaFolderViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Both methods cast their input to BucketPair, so any other upstream value throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object o) {
        MediaFolderAdapter.BucketPair bucketPair = (MediaFolderAdapter.BucketPair) o;
        return MediaFragmentHelper.createMediaFragmentResult(holder.adapter.activity, bucketPair);
    }

    @Override
    public final void accept(Object o) {
        MediaFolderAdapter.BucketPair bucketPair1 = (MediaFolderAdapter.BucketPair) o;
        holder.adapter.clickLogger.post(EditorEvent.Type.GRID_CLICK_BUCKET, bucketPair1.resolved);
    }
}
