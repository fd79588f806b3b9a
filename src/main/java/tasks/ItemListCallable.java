package tasks;

import android.net.Uri;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import java.util.concurrent.Callable;

import media.picker.fragment.MediaPickerFragmentBase;

/**
 * Work on a loaded item list for a picker controller, chosen by kind; kind 1 gives the position of
 * the item the request names by its uri (pickerParams.sourceUri), 0 when the list lacks it.
 */
public final class ItemListCallable implements Callable<Integer> {
    public final MediaPickerFragmentBase<?> owner;
    public final int kind;
    public final MediaItemList itemList;

    public ItemListCallable(MediaPickerFragmentBase<?> owner, int kind, MediaItemList itemList) {
        this.owner = owner;
        this.kind = kind;
        this.itemList = itemList;
    }

    @Override
    public final Integer call() {
        switch (kind) {
            default: {
                Uri sourceUri = owner.pickerParams.sourceUri;
                String source = String.valueOf(sourceUri);
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    PickerMediaItem item = itemList.get(i);
                    if (source.equals(item.contentUri) || sourceUri.equals(item.getFileUri())) {
                        return i;
                    }
                }
                return 0;
            }
        }
    }
}
