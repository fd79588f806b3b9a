/*
 * Receives the fresh item count that MediaChangeWatcher queries after a MediaStore change,
 * together with the bucket id and the count known when the change arrived. A count of zero for the
 * still-shown bucket sends the grid back to a bucket with id Long.MIN_VALUE. Any non-negative
 * count that differs from the known one sets reloadPending and asks the owner to query items
 * again.
 */
package app.gallery.folder;

import kotlin.Unit;
import com.linecorp.line.media.picker.model.MediaBucket;
import app.editor.params.EditorEvent;
import media.picker.fragment.ItemListFunction;
import kotlin.jvm.internal.Intrinsics;

/** Handles the refreshed item count of the watched bucket. */
public final class UpdateHandler extends bt.o_2 implements at.l_2 {
    public final MediaChangeWatcher watcher;
    public final long bucketId;
    public final int itemCount;

    public UpdateHandler(MediaChangeWatcher watcher, long bucketId, int itemCount) {
        super(1);
        this.watcher = watcher;
        this.bucketId = bucketId;
        this.itemCount = itemCount;
    }

    @Override
    public final Object c(Object obj) {
        Integer updatedItemCount = (Integer) obj;
        MediaChangeWatcher watcher = this.watcher;
        // Zero means the watched bucket is now empty.
        if (updatedItemCount != null && updatedItemCount.intValue() == 0) {
            MediaGridFragment fragment = ((ItemListFunction) watcher.pickerHost).owner.gridFragment;
            if (fragment != null) {
                long fragmentBucketId = fragment.bucket.id;

                if (fragmentBucketId != Long.MIN_VALUE) {
                    // Acts only if the fragment still shows the bucket the query was for. After a
                    // switch to another bucket, the empty result is ignored here.
                    if (fragmentBucketId == bucketId) {
                        fragment.ready = true;
                        fragment.disposables.post(EditorEvent.Type.GRID_CLICK_BUCKET, new MediaBucket(
                                Long.MIN_VALUE, 0, fragment.getHeaderTitle()
                        ));
                    }
                }
            }
            // Clearing pendingRefresh makes MediaStoreObserver skip further changes after a delete
            // until FolderObserver sees another delete.
            MediaChangeWatcher.FolderObserver folderObs = watcher.folderObserver;
            if (folderObs != null) {
                folderObs.pendingRefresh = false;
            }
        }

        // A count that changed (an item added or removed) reloads the grid's items.
        Intrinsics.checkNotNullExpressionValue(updatedItemCount, "updatedItemCount");
        int intValue = updatedItemCount.intValue();
        // Example: 5 items known and 0 counted leads to both the empty-bucket post above and a
        // reload. A count equal to the known one, or a negative one, changes nothing.
        if (intValue >= 0 && intValue != itemCount) {
            watcher.reloadPending = true;
            ((ItemListFunction) watcher.pickerHost).owner.queryItems();
        }

        return Unit.INSTANCE;
    }
}
