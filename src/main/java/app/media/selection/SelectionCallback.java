package app.media.selection;

import android.app.Activity;

import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.util.List;

/**
 * The result of preparing an item as it is selected (kind 5: the request's preprocessOnSelect):
 * the first file the preparation left in the picker's cache becomes the item's cache copy. A result
 * that holds no file (no preparation ran) leaves the item as it is.
 */
public final class SelectionCallback implements kr.b_2<Object> {
    public final int kind;
    public final Activity activity;
    public final PickerMediaItem item;
    public final Object extra;

    public SelectionCallback(int kind, Activity activity, PickerMediaItem item, Object extra) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public void b(Object result) {
        if (result instanceof List && !((List<?>) result).isEmpty() && ((List<?>) result).get(0) instanceof File) {
            item.cacheFilePath = ((File) ((List<?>) result).get(0)).getPath();
        }
    }
}
