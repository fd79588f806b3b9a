/*
 * Callback that BucketLastItemLoader invokes with a bucket's newest item; it hands that item, the
 * folder row's cover image view and the holder's loadState target to the session's pickerConfig
 * image loader.
 */
package app.gallery.folder;

import android.content.Context;
import android.widget.ImageView;

import app.media.picker.PickerSession;
import com.linecorp.line.common.PickerMediaItem;
import image.metadata.BucketLastItemLoader;

public final class ThumbnailCallback implements BucketLastItemLoader.ItemCallback {

    public final MediaFolderAdapter.MediaFolderViewHolder holder;

    public final ImageView imageView;

    public final PickerSession pickerState;

    public final Context context;

    /**
     * The adapter builds one per bind with the holder's lastTakenImage and the context of its
     * title view.
     */
    public ThumbnailCallback(MediaFolderAdapter.MediaFolderViewHolder holder, ImageView imageView,
                             PickerSession pickerState, Context context) {
        this.holder = holder;
        this.imageView = imageView;
        this.pickerState = pickerState;
        this.context = context;
    }

    // The bucket's newest item becomes the row's cover; holder.loadState handles its result.
    @Override
    public final void onItemLoaded(PickerMediaItem item) {
        pickerState.pickerConfig.loadImage(context, imageView, item, true, false, holder.loadState, true);
    }

}
