/*
 * Keeps picker media items keyed by their id; adding an item whose id is already present replaces
 * the earlier entry.
 */
package app.media;

import android.annotation.SuppressLint;

import com.linecorp.line.common.PickerMediaItem;

import java.util.HashMap;

public final class PickerItemRegistry {

    @SuppressLint("UseSparseArrays")
    public final HashMap<Long, PickerMediaItem> items = new HashMap<>();

    public final void addItem(PickerMediaItem item) {
        items.put(item.id, item);
    }
}
